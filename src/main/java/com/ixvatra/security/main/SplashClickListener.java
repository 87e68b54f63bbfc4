/*
 * A click on the attached view ends the splash through the activity's finishSplash.
 */
package com.ixvatra.security.main;

import android.view.View;

class SplashClickListener implements View.OnClickListener {
    final SplashDefActivity activity;

    SplashClickListener(SplashDefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finishSplash();
    }
}
