/*
 * A click on the attached view ends the splash at once, through the same finishSplash path as the
 * plain splash click.
 */
package com.ixvatra.security.main;

import android.view.View;

class SplashSkipClickListener implements View.OnClickListener {
    final SplashDefActivity activity;

    SplashSkipClickListener(SplashDefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finishSplash();
    }
}
