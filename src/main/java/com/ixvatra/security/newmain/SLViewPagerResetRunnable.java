package com.ixvatra.security.newmain;

/**
 * 重置滚动状态的Runnable
 *
 */
class SLViewPagerResetRunnable implements Runnable {
    
    final SLViewPager pager;
    
    SLViewPagerResetRunnable(SLViewPager pager) {
        this.pager = pager;
    }
    
    @Override
    public void run() {
        // The scroll state is reset to idle before the pages are updated.
        pager.setScrollState(SLViewPager.SCROLL_STATE_IDLE);
        pager.updatePages();
    }
}
