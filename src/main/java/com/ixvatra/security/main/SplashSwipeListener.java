/*
 * Ends the splash on a leftward swipe: the start x minus the current x must exceed 20 pixels, so
 * moving from 300 to 270 gives 30. The transitioning flag lets only the first such gesture call
 * finishSplash. Both handlers return false, so the gesture is never consumed.
 */
package com.ixvatra.security.main;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SplashSwipeListener extends GestureDetector.SimpleOnGestureListener {
    final SplashDefActivity activity;

    SplashSwipeListener(SplashDefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (this.activity.isFinishing()) {
            return false;
        }
        if (e1 != null && e2 != null && e1.getX() - e2.getX() > 20.0f && !this.activity.transitioning) {
            this.activity.transitioning = true;
            this.activity.finishSplash();
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (this.activity.isFinishing()) {
            return false;
        }
        // A fling also needs a nonzero horizontal velocity, and null events are skipped.
        if (e1 != null && e2 != null && e1.getX() - e2.getX() > 20.0f && Math.abs(velocityX) > 0.0f && !this.activity.transitioning) {
            this.activity.transitioning = true;
            this.activity.finishSplash();
        }
        return false;
    }
}
