/*
 * Calls setThirdHighlight on the tip card when its animator finishes. Cancel is routed to
 * onAnimationEnd, so the call happens whether the animation completes or is cancelled. Start does
 * nothing.
 */
package com.ixvatra.security.newmain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 卡片的AnimatorListener，动画结束或取消时调用setThirdHighlight
 *
 */
class TipCardShowListener extends AnimatorListenerAdapter{
    
    final NewMainMoreFunctionTipCardView cardView;
    
    TipCardShowListener(NewMainMoreFunctionTipCardView view) {
        cardView = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        onAnimationEnd(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        cardView.setThirdHighlight();
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
