/*
 * When the splash animation starts, schedules SpeedUpFinishRunnable on the activity's handler 800
 * ms later; no other animation event is handled here.
 */
package com.ixvatra.security.main;

import android.view.animation.Animation;

import com.animationlist.simplelistener.AnimationListenerAdapter;

class SplashAnimationListener extends AnimationListenerAdapter {
    final SplashDefActivity activity;

    SplashAnimationListener(SplashDefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.handler.postDelayed(new SpeedUpFinishRunnable(this), 800);
    }
}
