package com.ixvatra.security.newmain;

/**
 * The first background task of the home page start; no work is tied to it in this app.
 */
class FirstBackgroundTask implements Runnable {
    final NewMainFragment fragment;

    FirstBackgroundTask(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
    }
}
