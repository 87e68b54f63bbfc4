/*
 * Posted by LoadingAnimListener; when run, it shows the retry view of that listener's fragment.
 */
package com.ixvatra.security.newmain;

/**
 * 加载中动画的Runnable
 *
 */
class LoadingAnimRunnable implements Runnable{
    final LoadingAnimListener listener;

    LoadingAnimRunnable(LoadingAnimListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.fragment.showRetry();
    }
}
