package com.ixvatra.security.main;

/**
 * Registers the cloud-config update receiver, off the main thread.
 */
class AsyncPrepareTask implements Runnable {
    final MainActivity activity;

    AsyncPrepareTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Passes the application context, not the activity itself.
        activity.registerActiveConfigReceiver(activity.getApplicationContext());
    }
}
