package com.ixvatra.security.main.tips;

/**
 * Runs after the banner's layout pass and tells the banner it has been laid out.
 */
class TipsLayoutRunnable implements Runnable {

    private final MainTipsView view;

    TipsLayoutRunnable(MainTipsView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The banner itself checks that it is still showing and still has a callback.
        view.onLaidOut();
    }
}
