package com.animationlist.simplelistener;

import android.view.animation.Animation;

/**
 * An Animation.AnimationListener with empty callbacks, so a listener overrides only the ones it
 * needs.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {

    /**
     * Every callback is a no-op until a subclass overrides it.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
