package com.ixvatra.security.newmain;

import android.os.Looper;

import com.ixvatra.security.task.BaseRunnable;

/**
 * The home page's startup work: taken from the task queue to the main thread, where the services
 * and background tasks are started.
 */
class MainStartupRunnable extends BaseRunnable {
    final NewMainFragment fragment;

    MainStartupRunnable(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            fragment.initServicesAndTasks();
        } else {
            fragment.mHandler.post(this);
        }
    }
}
