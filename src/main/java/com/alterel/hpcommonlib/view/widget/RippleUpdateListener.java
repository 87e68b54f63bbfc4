package com.alterel.hpcommonlib.view.widget;

import android.animation.ValueAnimator;

/**
 * Grows the ripple of its RippleButton with each frame of the ripple animation.
 */
class RippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RippleButton button;

    RippleUpdateListener(RippleButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is the radius for this frame, from 0 up to the farthest-corner distance.
        button.setRippleRadius((Float) animation.getAnimatedValue());
    }
}
