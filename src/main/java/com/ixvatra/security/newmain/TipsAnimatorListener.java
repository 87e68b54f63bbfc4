package com.ixvatra.security.newmain;

import android.animation.AnimatorListenerAdapter;

/**
 * Listens to the tip's slide-in; nothing follows it.
 */
class TipsAnimatorListener extends AnimatorListenerAdapter {
    final NewMainFragment fragment;

    /**
     * No callback is overridden, so every animation event is ignored.
     */
    TipsAnimatorListener(NewMainFragment fragment) {
        this.fragment = fragment;
    }
}
