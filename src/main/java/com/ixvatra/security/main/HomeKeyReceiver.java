/*
 * Closes the splash screen when the user presses Home while the splash is showing. Home is
 * detected from the close-system-dialogs broadcast when its reason extra is homekey.
 */
package com.ixvatra.security.main;

import android.content.Context;
import android.content.Intent;

import com.alterel.hpcommonlib.utils.CMBaseReceiver;

class HomeKeyReceiver extends CMBaseReceiver {
    final SplashDefActivity activity;
    final String reasonKey = "reason";
    final String homeKeyValue = "homekey";

    HomeKeyReceiver(SplashDefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveInter(Context context, Intent intent) {
        // All three checks must hold. The activity is told about the key first and only then
        // finished.
        if (SplashDefActivity.isSplashShowing() && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && homeKeyValue.equals(intent.getStringExtra(reasonKey))) {
            this.activity.onHomeKeyPressed();
            this.activity.finish();
        }
    }
}
