/*
 * Turns the end of BaseNullFragment's loading spin into the retry view. onAnimationEnd posts a
 * LoadingAnimRunnable to the fragment's handler and skips the post if the handler is null. The
 * start and repeat callbacks do nothing.
 */
package com.ixvatra.security.newmain;

import android.view.animation.Animation;

/**
 * 加载中动画的AnimationListener
 *
 */
class LoadingAnimListener implements Animation.AnimationListener {
    final BaseNullFragment fragment;

    LoadingAnimListener(BaseNullFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 显示失败界面
        if (fragment.handler != null) {
            fragment.handler.post(new LoadingAnimRunnable(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
