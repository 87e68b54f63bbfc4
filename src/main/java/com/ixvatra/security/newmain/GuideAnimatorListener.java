package com.ixvatra.security.newmain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alterel.base.util.concurrent.BackgroundThread;

/**
 * Swings the guide button again 5 s after a swing ends, unless the guide was stopped.
 */
class GuideAnimatorListener extends AnimatorListenerAdapter {
    final NewMainFragment fragment;

    GuideAnimatorListener(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!fragment.mGuideTipPaused) {
            BackgroundThread.postDelayed(fragment.mGuideShakeRunnable, 5000);
        }
    }
}
