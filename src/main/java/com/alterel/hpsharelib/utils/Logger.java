package com.alterel.hpsharelib.utils;

import android.util.Log;

/**
 * Log calls that accept a null message (an exception's message may be null).
 */
public class Logger {

    public static void e(String tag, String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.e(tag, String.valueOf(msg));
    }
}
