package com.ixvatra.security.newmain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Loops the loading dots of the tip card: when the three steps have played, they start again.
 */
class TipCardAnimatorListener extends AnimatorListenerAdapter {

    final NewMainMoreFunctionTipCardView cardView;

    TipCardAnimatorListener(NewMainMoreFunctionTipCardView view) {
        cardView = view;
    }

    /**
     * Every end, however it came about, starts the set again, so removing this listener is what
     * stops the loop.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        cardView.animatorSet.start();
    }
}
