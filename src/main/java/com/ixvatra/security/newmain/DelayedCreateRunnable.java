package com.ixvatra.security.newmain;

/**
 * Five seconds after the page is created: the smart cloud and the idle work, unless the host is
 * gone.
 */
class DelayedCreateRunnable implements Runnable {
    final NewMainFragment fragment;

    DelayedCreateRunnable(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isActivityGone()) {
            return;
        }
        fragment.initSmartCloud();
        fragment.startIdleThread();
    }
}
