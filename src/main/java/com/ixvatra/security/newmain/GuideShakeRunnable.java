package com.ixvatra.security.newmain;

import android.os.Looper;

/**
 * Waits on the background thread, then swings the guide button on the main thread.
 */
class GuideShakeRunnable implements Runnable {
    final NewMainFragment fragment;

    GuideShakeRunnable(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            fragment.startRotateAnim();
        } else {
            fragment.mMainHandler.post(this);
        }
    }
}
