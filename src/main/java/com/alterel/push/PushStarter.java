/*
 * Starts push registration by initialising the push manager with the app-wide context from AppEnv.
 */
package com.alterel.push;

import com.ixvatra.security.AppEnv;
import com.ixvatra.security.update.push.PushManager;

/**
 * Starts push registration.
 */
public class PushStarter {

    public void startPush() {
        PushManager.getInstance().init(AppEnv.getContext());
    }
}
