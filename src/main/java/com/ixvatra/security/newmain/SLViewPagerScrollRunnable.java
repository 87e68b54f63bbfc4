package com.ixvatra.security.newmain;

/**
 * Moves a smooth scroll of its SLViewPager on by one animation frame.
 */
class SLViewPagerScrollRunnable implements Runnable {

    final SLViewPager pager;

    SLViewPagerScrollRunnable(SLViewPager pager) {
        this.pager = pager;
    }

    /**
     * scrollFrame posts this again each frame until the scroll ends.
     */
    @Override
    public void run() {
        pager.scrollFrame();
    }
}
