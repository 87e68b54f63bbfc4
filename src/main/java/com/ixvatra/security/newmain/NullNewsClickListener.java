/*
 * Click handler for NullNewsFragment. It starts loading and then calls the fragment's listener.
 * Only when that listener exists and initTtgReport is set does it also report event 7 through
 * MainStatistics.
 */
package com.ixvatra.security.newmain;

import android.view.View;

import com.ixvatra.security.main.report.MainStatistics;

/**
 * NullNewsFragment的OnClickListener
 *
 */
class NullNewsClickListener implements View.OnClickListener {
    
    final NullNewsFragment fragment;
    
    NullNewsClickListener(NullNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startLoading();
        if (fragment.listener != null) {
            fragment.listener.onAction();
            if (fragment.initTtgReport) {
                new MainStatistics().report(7);
            }
        }
    }
}
