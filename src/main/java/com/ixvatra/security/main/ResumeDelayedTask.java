package com.ixvatra.security.main;

/**
 * Runs 2 s after a resume: the launch mode's screen or the pending update prompt.
 */
class ResumeDelayedTask implements Runnable {
    final MainActivity activity;

    ResumeDelayedTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The main screen decides here between the launch mode's screen and the update prompt.
        activity.handleLaunchMode();
    }
}
