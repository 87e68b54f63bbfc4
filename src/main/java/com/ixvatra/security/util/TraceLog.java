package com.ixvatra.security.util;

import android.util.Log;

/**
 * Start-up trace lines, written to the debug log under their own tag.
 */
public class TraceLog {

    public static void log(String tag, String message) {
        // Logs with the caller's tag exactly as given, with no prefix added.
        Log.d(tag, message);
    }
}
