/*
 * Posted by NullNewsAnimListener once the loading animation ends; hides that listener's fragment's
 * loading view.
 */
package com.ixvatra.security.newmain;

/**
 * 加载中动画的Runnable
 *
 */
class NullNewsAnimRunnable implements Runnable{
    final NullNewsAnimListener listener;
    
    NullNewsAnimRunnable(NullNewsAnimListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.fragment.hideLoading();
    }
}
