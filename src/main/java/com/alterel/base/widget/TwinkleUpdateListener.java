package com.alterel.base.widget;

import android.animation.ValueAnimator;

/**
 * Moves the twinkle of its TwinkleStarsContainerView on with each animation frame.
 */
class TwinkleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final TwinkleStarsContainerView view;

    TwinkleUpdateListener(TwinkleStarsContainerView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator is built with ofFloat, so the cast holds; the last value is 1.
        view.setProgress((Float) animation.getAnimatedValue());
    }
}
