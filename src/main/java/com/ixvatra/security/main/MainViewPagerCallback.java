/*
 * Starts the main activity's deferred background initialisation when the custom view pager reports
 * its first draw, so that work begins only after the pager has been drawn.
 */
package com.ixvatra.security.main;

import com.ixvatra.security.newmain.CustomViewPager;

class MainViewPagerCallback implements CustomViewPager.ViewPagerDrawListener {
    final MainActivity activity;

    MainViewPagerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstDraw() {
        this.activity.postBackgroundInit();
    }
}
