package com.ixvatra.security.newmain;

/**
 * The third background task of the home page start; no work is tied to it in this app.
 */
class ThirdBackgroundTask implements Runnable {
    final NewMainFragment fragment;

    ThirdBackgroundTask(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Running this has no effect, so it may run on any thread and any number of times.
     */
    @Override
    public void run() {
    }
}
