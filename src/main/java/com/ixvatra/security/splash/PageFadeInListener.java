/*
 * When slideLogoDown's 200 ms animation ends, calls fadeInPage, the last step of the chain started
 * by slideLogoUp; start and cancel do nothing.
 */
package com.ixvatra.security.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageFadeInListener extends AnimatorListenerAdapter {
    final SplashDefLayout layout;

    PageFadeInListener(SplashDefLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.layout.fadeInPage();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
