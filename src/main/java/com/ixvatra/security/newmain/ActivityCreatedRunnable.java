package com.ixvatra.security.newmain;

/**
 * Half a second after the host is created: the delayed init, the launch popups and the update
 * check, unless the host is gone.
 */
class ActivityCreatedRunnable implements Runnable {
    final NewMainFragment fragment;

    ActivityCreatedRunnable(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // If the host went away during the delay, all three steps are skipped.
        if (fragment.isActivityGone()) {
            return;
        }
        fragment.startDelayedInit();
        fragment.handleActivityLaunch();
        fragment.checkForUpdate();
    }
}
