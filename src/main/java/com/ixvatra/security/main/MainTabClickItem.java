/*
 * Runs when the main tab becomes the selected page: it records the selection, shows the main
 * fragment and refreshes its header. The scroll position is reset after a return via the home key
 * or, failing that, after the news tab had been selected. Only the flag that caused the reset is
 * cleared.
 */
package com.ixvatra.security.main;

import com.cm.plugincluster.newmain.MAIN_TAB;
import com.ixvatra.security.newmain.MainTabView;

class MainTabClickItem implements MainActivity.ClickCallback {
    final MainPageChangeListener parent;

    MainTabClickItem(MainPageChangeListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick() {
        MainTabView.setCurSel(MAIN_TAB.MAIN);
        this.parent.activity.mTabView.setCurrentSelected(MAIN_TAB.MAIN);
        this.parent.activity.mMainFragment.onMainVisibilityChanged(true);
        this.parent.activity.mMainFragment.refreshHeader();
        if (this.parent.activity.mFromHomeKey) {
            this.parent.activity.mMainFragment.resetScrollPosition();
            this.parent.activity.mFromHomeKey = false;
        } else if (this.parent.activity.mNewsTabSelected) {
            this.parent.activity.mMainFragment.resetScrollPosition();
            this.parent.activity.mNewsTabSelected = false;
        }
    }
}
