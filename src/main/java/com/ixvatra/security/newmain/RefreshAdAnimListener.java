/*
 * Sets a CustomRefreshListView header back to the NORMAL ad status when the ad animator ends.
 * Animator.cancel also delivers onAnimationEnd, so a cancelled run is reset too. The other
 * callbacks do nothing.
 */
package com.ixvatra.security.newmain;

import android.animation.Animator;

/**
 * 刷新广动画的AnimatorListener
 *
 */
class RefreshAdAnimListener implements Animator.AnimatorListener{
    final CustomRefreshListView view;
    RefreshAdAnimListener(CustomRefreshListView view) {
        this.view = view;
    }
    
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //广告动画结束 复原
        view.headerView.setAdStatus(CustomFindTopAdView.AdStatus.NORMAL);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
