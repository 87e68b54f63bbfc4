/*
 * Runs 800 ms after the splash animation starts. It shows the finished text if the label is
 * visible. Unless the speed-up has already finished, it queues message 10001 for one second later,
 * which the splash handler turns into finishSplash.
 */
package com.ixvatra.security.main;

import android.view.View;

import com.yh.android.cooler.R;

class SpeedUpFinishRunnable implements Runnable {
    final SplashAnimationListener parent;

    SpeedUpFinishRunnable(SplashAnimationListener listener) {
        this.parent = listener;
    }

    @Override
    public void run() {
        // The text changes only when the view exists and is visible.
        if (this.parent.activity.speedUpText != null && this.parent.activity.speedUpText.getVisibility() == View.VISIBLE) {
            this.parent.activity.speedUpText.setText(R.string.speed_up_finish);
        }
        if (!this.parent.activity.isSpeedUpFinished()) {
            this.parent.activity.handler.sendEmptyMessageDelayed(10001, 1000);
        }
    }
}
