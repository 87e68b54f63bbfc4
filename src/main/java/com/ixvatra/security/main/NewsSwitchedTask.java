package com.ixvatra.security.main;

import com.cm.plugincluster.newmain.MAIN_TAB;

/**
 * Refreshes the pager once the news page was swapped in, and tells the news page when its tab
 * is the one shown.
 */
class NewsSwitchedTask implements Runnable {
    final MainActivity activity;

    NewsSwitchedTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Refresh first, so the pager holds the swapped-in page before it is told it is visible.
        activity.mPagerAdapter.notifyDataSetChanged();
        // The page is told it is visible only when the pager already sits on the news tab's
        // position.
        if (activity.mNewsFragment != null
                && activity.mViewPager.getCurrentItem() == activity.mTabView.getTabPosition(MAIN_TAB.NEWS)) {
            activity.mNewsFragment.onNewsFragmentVisible(true);
        }
    }
}
