package com.kwad.sdk.core.startup;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for the short-video content SDK (its start-up): there is nothing to start here, so it
 * logs that it started.
 */
public final class SdkStarter {
    private SdkStarter() {
    }

    public static void start(Context context) {
        Log.d("SdkStarter", "started");
    }
}
