/*
 * Retry tap handler for BaseNullFragment. It restarts the loading animation first, then calls the
 * retry callback if one is set.
 */
package com.ixvatra.security.newmain;

import android.view.View;

/**
 * 重试按钮的OnClickListener
 *
 */
class NullFragmentClickListener implements View.OnClickListener{
    
    final BaseNullFragment fragment;
    NullFragmentClickListener(BaseNullFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startLoadingAnimation();
        if (fragment.callback != null) {
            fragment.callback.onRetry();
        }
    }
}
