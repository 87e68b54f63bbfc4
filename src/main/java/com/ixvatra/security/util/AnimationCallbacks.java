package com.ixvatra.security.util;

import android.animation.Animator;

/**
 * Turns the four animator callbacks into one state callback: start 0, end 1, cancel 2, repeat 3.
 */
public class AnimationCallbacks {

    /**
     * Listeners switch on these ints, so renumbering them changes what every listener sees.
     */
    public static final int STATE_START = 0;
    public static final int STATE_END = 1;
    public static final int STATE_CANCEL = 2;
    public static final int STATE_REPEAT = 3;

    public interface AnimationStateListener {
        void onStateChanged(Animator animation, int state);
    }

    public static Animator.AnimatorListener wrap(AnimationStateListener listener) {
        // The listener must not be null, because the wrapper calls it with no check each time a
        // callback fires.
        return new StateAnimatorListener(listener);
    }
}
