package com.ixvatra.security.newmain;

/**
 * The smart-cloud step of the delayed start; no work is tied to it in this app.
 */
class SmartCloudRunnable implements Runnable {
    final NewMainFragment fragment;

    SmartCloudRunnable(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Running this has no effect, so it may run on any thread and any number of times.
     */
    @Override
    public void run() {
    }
}
