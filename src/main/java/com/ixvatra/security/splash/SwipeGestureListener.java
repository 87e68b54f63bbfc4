/*
 * Turns a leftward drag or fling on the splash into acceptance: the first one whose start x
 * exceeds the current x by more than 20 px calls acceptAndEnter, and hasSwiped blocks any later
 * one.
 */
package com.ixvatra.security.splash;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SplashDefLayout layout;

    SwipeGestureListener(SplashDefLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Example: down at x 300 and now at 270 gives 30 > 20 and accepts; a rightward move gives
        // a negative difference.
        if (!((Activity) this.layout.getContext()).isFinishing() && e1 != null && e2 != null && e1.getX() - e2.getX() > 20.0f && !this.layout.hasSwiped) {
            this.layout.hasSwiped = true;
            this.layout.acceptAndEnter();
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!((Activity) this.layout.getContext()).isFinishing() && e1 != null && e2 != null && e1.getX() - e2.getX() > 20.0f && Math.abs(velocityX) > 0.0f && !this.layout.hasSwiped) {
            this.layout.hasSwiped = true;
            this.layout.acceptAndEnter();
        }
        return false;
    }
}
