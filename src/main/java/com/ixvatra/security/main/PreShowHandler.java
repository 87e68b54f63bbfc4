/*
 * Handler owned by a PreShowManager; it passes every message to Handler's default handling.
 */
package com.ixvatra.security.main;

import android.os.Handler;
import android.os.Message;

class PreShowHandler extends Handler {
    final PreShowManager manager;

    PreShowHandler(PreShowManager mgr) {
        this.manager = mgr;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
