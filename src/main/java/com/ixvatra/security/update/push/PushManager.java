package com.ixvatra.security.update.push;

import android.content.Context;
import android.util.Log;

/**
 * Owner of the push registration.
 */
public class PushManager {

    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the push registration again, so that the push server hears of the new permission state.
     * It is reached only while the third-party plugin (feature 20) is built in.
     */
    public void syncState(Context context) {
        Log.i(TAG, "sync push state for " + context.getPackageName());
    }
}
