/*
 * Routes a tab-bar click to the main activity's matching method. Every click made before the view
 * pager exists is dropped.
 */
package com.ixvatra.security.main;

import com.cm.plugincluster.newmain.MAIN_TAB;
import com.ixvatra.security.newmain.MainTabView;

class MainTabSelectListener implements MainTabView.TabClickListener {
    final MainActivity activity;

    MainTabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabItemClick(MAIN_TAB tab) {
        if (this.activity.mViewPager != null) {
            switch (tab) {
                case MAIN:
                    // Main goes through backToMainTab rather than a show method.
                    this.activity.backToMainTab();
                    return;
                case FIND:
                    this.activity.showFindTab();
                    return;
                // The AD tab switches no page; it resumes the plugin instead.
                case AD:
                    this.activity.onPluginResume();
                    return;
                case TOOLS:
                    this.activity.showToolsTab();
                    return;
                case USER:
                    this.activity.showUserTab();
                    return;
                case VIDEO:
                    this.activity.showVideoTab();
                    return;
                case GAME:
                    this.activity.showGameTab();
                    return;
                case NEWS:
                    this.activity.showNewsTab();
                    return;
                // Any tab without a case here is ignored.
                default:
                    return;
            }
        }
    }
}
