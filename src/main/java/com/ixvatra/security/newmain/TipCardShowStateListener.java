/*
 * On state 1 from the show animation, marks the card as shown and clears fadingIn. Any other state
 * changes nothing, so shown stays unchanged until state 1 arrives.
 */
package com.ixvatra.security.newmain;

import android.animation.Animator;

import com.ixvatra.security.util.AnimationCallbacks;

/**
 * 卡片显示时的AnimationStateListener
 *
 */
class TipCardShowStateListener implements AnimationCallbacks.AnimationStateListener{
    
    final NewMainMoreFunctionTipCardView cardView;
    TipCardShowStateListener(NewMainMoreFunctionTipCardView view) {
        cardView = view;
    }
    
    @Override
    public void onStateChanged(Animator animation, int state) {
        if (state == 1) {
            cardView.shown = true;
            cardView.fadingIn = false;
        }
    }
}
