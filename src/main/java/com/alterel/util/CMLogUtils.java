package com.alterel.util;

import android.util.Log;

/**
 * The app's log calls; each level forwards to android.util.Log, and "core" lines go out at info.
 */
public class CMLogUtils {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Core lines go out at info level, so they are filtered exactly like i().
     */
    public static void core(String tag, String msg) {
        Log.i(tag, msg);
    }
}
