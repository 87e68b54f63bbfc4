package com.ixvatra.security.newmain;

/**
 * Redraws the boost card on the main thread.
 */
class BoostCardUpdateRunnable implements Runnable {
    final NewMainFragment fragment;

    BoostCardUpdateRunnable(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateBoostCard();
    }
}
