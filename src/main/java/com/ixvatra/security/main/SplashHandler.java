/*
 * Turns message 10001 into a call to the activity's finishSplash and drops every other message.
 * SpeedUpFinishRunnable sends that message one second after it runs.
 */
package com.ixvatra.security.main;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashDefActivity activity;

    SplashHandler(SplashDefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10001:
                this.activity.finishSplash();
                return;
            default:
                return;
        }
    }
}
