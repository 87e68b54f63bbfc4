package com.ixvatra.security.newmain;

import android.view.View;

/**
 * Click listener of the news placeholder's custom title: asks for the news again, like the retry
 * view, without the retry report.
 */
class NullNewsTitleClickListener implements View.OnClickListener {

    final NullNewsFragment fragment;

    NullNewsTitleClickListener(NullNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startLoading();
        // The listener is optional. Without one the news still reloads, but nobody is told.
        if (fragment.listener != null) {
            fragment.listener.onAction();
        }
    }
}
