package com.ixvatra.security.main;

import android.os.Looper;

import com.cm.plugincluster.newmain.MAIN_TAB;

/**
 * Works out on the background thread whether the news tab's red dot is due, then shows or
 * clears it on the main thread.
 */
class DelayedRefreshTask implements Runnable {
    final MainActivity activity;
    private boolean newsRedDotShown;

    DelayedRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            activity.setTabBadgeVisible(newsRedDotShown, MAIN_TAB.NEWS);
        } else {
            // Computed off the main thread and kept in the field; the same object then reposts
            // itself to apply it on the main thread.
            newsRedDotShown = activity.isNewsReddotShown();
            activity.mHandler.post(this);
        }
    }
}
