package com.ixvatra.security.main;

import android.view.View;

/**
 * The skip button closes the splash at once, with no reporting.
 */
class SplashSkipClickListener implements View.OnClickListener {
    final SplashDefActivity activity;

    SplashSkipClickListener(SplashDefActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finishSplash();
    }
}
