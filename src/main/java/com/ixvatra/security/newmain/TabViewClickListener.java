package com.ixvatra.security.newmain;

import android.view.View;

import com.cm.plugincluster.newmain.MAIN_TAB;

/**
 * Hands a tap on one tab of the tab bar to the bar's listener.
 */
class TabViewClickListener implements View.OnClickListener {
    final MainTabView owner;
    final MAIN_TAB tab;

    TabViewClickListener(MainTabView owner, MAIN_TAB tab) {
        this.owner = owner;
        this.tab = tab;
    }

    /**
     * Each tab's view gets its own listener, so the tab is fixed when the listener is built.
     */
    @Override
    public void onClick(View v) {
        owner.onTabClick(tab);
    }
}
