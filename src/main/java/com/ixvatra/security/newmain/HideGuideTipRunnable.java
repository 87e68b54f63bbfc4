package com.ixvatra.security.newmain;

import android.os.Looper;

/**
 * Waits on the background thread, then hides the guide text and moves to the next guide on the
 * main thread.
 */
class HideGuideTipRunnable implements Runnable {
    final NewMainFragment fragment;

    HideGuideTipRunnable(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            fragment.advanceGuideTipPos();
        } else {
            fragment.mMainHandler.post(this);
        }
    }
}
