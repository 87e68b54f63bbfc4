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
        // The scroll state is reset to 0 before the pages are updated.
        pager.setScrollState(0);
        pager.updatePages();
    }
}
