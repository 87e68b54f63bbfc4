/*
 * AnimationCallbacks.wrap builds one of these per listener; each of the four Animator callbacks
 * maps to a fixed code, so a single onStateChanged method switches on 0 to 3 instead of overriding
 * four methods.
 */
package com.ixvatra.security.util;

import android.animation.Animator;

/**
 * Animator listener that hands each callback to its state listener as an AnimationCallbacks
 * state code.
 */
class StateAnimatorListener implements Animator.AnimatorListener {

    /**
     * Must be non-null: every callback calls it without a check.
     */
    final AnimationCallbacks.AnimationStateListener listener;

    StateAnimatorListener(AnimationCallbacks.AnimationStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onStateChanged(animation, AnimationCallbacks.STATE_START);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onStateChanged(animation, AnimationCallbacks.STATE_END);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        listener.onStateChanged(animation, AnimationCallbacks.STATE_CANCEL);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        listener.onStateChanged(animation, AnimationCallbacks.STATE_REPEAT);
    }
}
