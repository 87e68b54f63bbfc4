package com.ixvatra.security.main;

/**
 * Startup work that waits 10 s after the main content: the launcher icon config and the
 * notification-clean guide.
 */
class DelayedStartupTask implements Runnable {
    final MainActivity activity;

    DelayedStartupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The order is fixed: the launcher icon config first, then the guide.
        activity.loadLauncherIconConfig();
        activity.showFunctionGuide();
    }
}
