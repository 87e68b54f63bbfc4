package com.ixvatra.security.newmain;

import android.animation.Animator;

/**
 * Ends the bottom bounce of the home list: once the list is back at y = 0 its header listeners
 * hear that the header is attached again.
 */
class ListAnimationEndListener implements Animator.AnimatorListener {

    final NewMainListView listView;

    ListAnimationEndListener(NewMainListView listView) {
        this.listView = listView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listView.notifyHeaderListeners();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
