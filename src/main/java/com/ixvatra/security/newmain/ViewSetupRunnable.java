package com.ixvatra.security.newmain;

/**
 * Puts the home list back at the top with the header fully open, once its views are laid out.
 */
class ViewSetupRunnable implements Runnable {
    /**
     * This is a strong reference, so a queued runnable keeps the fragment alive until it runs.
     */
    final NewMainFragment fragment;

    ViewSetupRunnable(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.resetScrollPosition();
    }
}
