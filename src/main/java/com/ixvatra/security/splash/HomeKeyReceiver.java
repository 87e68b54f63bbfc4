/*
 * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and, once the EULA is agreed, treats the "homekey"
 * reason as the user leaving: it cancels the layout's pending hand-off and then tells the host
 * through onCancel.
 */
package com.ixvatra.security.splash;

import android.content.Context;
import android.content.Intent;

import com.alterel.hpcommonlib.utils.CMBaseReceiver;

class HomeKeyReceiver extends CMBaseReceiver {
    final SplashDefLayout layout;
    final String reasonKey = "reason";
    final String homeKeyValue = "homekey";

    HomeKeyReceiver(SplashDefLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onReceiveInter(Context context, Intent intent) {
        // Any other action, or a broadcast arriving before EULA agreement, is ignored.
        if (!SplashDefLayout.isEulaAgreed() || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(this.reasonKey);
        if (this.homeKeyValue.equals(reason)) {
            this.layout.cancelFinish();
            if (this.layout.callback != null) {
                this.layout.callback.onCancel();
            }
        }
    }
}
