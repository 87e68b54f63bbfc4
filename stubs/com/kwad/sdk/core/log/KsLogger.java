package com.kwad.sdk.core.log;

import android.util.Log;

/**
 * Stands in for the short-video content SDK (its logger): writes to the Android log.
 */
public final class KsLogger {
    private KsLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
