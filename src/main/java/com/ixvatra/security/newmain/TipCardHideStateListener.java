/*
 * Clears the tip card's shown and fadingOut flags when the hide animation reports state 1. Any
 * other state leaves both flags as they are.
 */
package com.ixvatra.security.newmain;

import android.animation.Animator;

import com.ixvatra.security.util.AnimationCallbacks;

/**
 * 卡片隐藏时的AnimationStateListener
 *
 */
class TipCardHideStateListener implements AnimationCallbacks.AnimationStateListener{
    final NewMainMoreFunctionTipCardView cardView;
    TipCardHideStateListener(NewMainMoreFunctionTipCardView view) {
        cardView = view;
    }
    
    @Override
    public void onStateChanged(Animator animation, int state) {
        if (state == 1) {
            cardView.shown = false;
            cardView.fadingOut = false;
        }
    }
    
}
