/*
 * Maps message 10001, the layout's splashMessageId, to acceptAndEnter and drops other messages;
 * built in a field initializer, so bound to the constructing thread's looper.
 */
package com.ixvatra.security.splash;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashDefLayout layout;

    SplashHandler(SplashDefLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10001:
                this.layout.acceptAndEnter();
                return;
            default:
                return;
        }
    }
}
