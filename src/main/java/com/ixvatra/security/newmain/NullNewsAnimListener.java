/*
 * Watches a NullNewsFragment's loading animation. When it ends, a NullNewsAnimRunnable is posted
 * to the fragment's handler, or nothing when the handler is null. Start and repeat events are
 * ignored.
 */
package com.ixvatra.security.newmain;

import android.view.animation.Animation;

/**
 * 加载中动画的AnimationListener
 *
 */
class NullNewsAnimListener implements Animation.AnimationListener{
    final NullNewsFragment fragment;
    
    NullNewsAnimListener(NullNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.handler != null) {
            fragment.handler.post(new NullNewsAnimRunnable(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        
    }
}
