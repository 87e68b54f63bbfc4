/*
 * When slideLogoUp's 500 ms animation ends, starts slideLogoDown, the second step of the logo
 * animation chain; the start and cancel callbacks do nothing.
 */
package com.ixvatra.security.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LogoSlideUpListener extends AnimatorListenerAdapter {
    final SplashDefLayout layout;

    LogoSlideUpListener(SplashDefLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.layout.slideLogoDown();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
