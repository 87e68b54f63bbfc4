package com.ixvatra.security.newmain;

import android.animation.ValueAnimator;

/**
 * Drives the header snap of the home list: each frame of the height animation becomes the current
 * header height.
 */
class ListAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final NewMainListView listView;

    ListAnimationUpdateListener(NewMainListView listView) {
        this.listView = listView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        listView.updateHeaderHeight((Float) animation.getAnimatedValue());
    }
}
