/*
 * Once run, this makes the honour hall's name list visible and starts the given animation set on
 * it; the visibility is set first, because the list would not be drawn while it animates hidden.
 */
package com.alterel.settings.ui;

import android.view.View;
import android.view.animation.AnimationSet;

/**
 * Shows the honour hall's name list and starts its fade-in.
 */
class NameListAnimationRunnable implements Runnable {
    final HonorHallActivity activity;
    final AnimationSet animationSet;

    NameListAnimationRunnable(HonorHallActivity activity, AnimationSet animationSet) {
        this.activity = activity;
        this.animationSet = animationSet;
    }

    @Override
    public void run() {
        activity.nameListView.setVisibility(View.VISIBLE);
        activity.nameListView.startAnimation(animationSet);
    }
}
