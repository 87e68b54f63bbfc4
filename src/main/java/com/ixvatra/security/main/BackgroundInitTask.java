package com.ixvatra.security.main;

import android.os.Looper;

/**
 * Runs after the pager's first draw: on the background thread it hands itself to the main
 * thread and starts the async preparation; on the main thread it loads every page and routes
 * the launch intent, then listens for events.
 */
class BackgroundInitTask implements Runnable {
    final MainActivity activity;

    BackgroundInitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            activity.onMainReady();
            // The listener is registered only after the pages are loaded and the intent is routed.
            activity.registerEventListener();
        } else {
            // The same object is posted to the main thread, where it takes the other branch.
            // asyncPrepare meanwhile continues on this thread.
            activity.mHandler.post(this);
            activity.asyncPrepare();
        }
    }
}
