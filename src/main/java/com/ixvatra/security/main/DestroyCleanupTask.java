package com.ixvatra.security.main;

/**
 * Clears the input method's references to the destroyed main screen.
 */
class DestroyCleanupTask implements Runnable {
    final MainActivity activity;

    DestroyCleanupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A static helper does the clearing, so the activity is passed in explicitly.
        MainActivity.clearInputMethodLeak(activity);
    }
}
