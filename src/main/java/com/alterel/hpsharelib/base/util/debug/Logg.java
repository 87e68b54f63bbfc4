package com.alterel.hpsharelib.base.util.debug;

import android.util.Log;

/**
 * Debug log under one fixed tag.
 */
public class Logg {

    private static final String TAG = "Logg";

    public static void i(String msg) {
        // Info level; every message shares the tag, so logcat can be filtered on "Logg".
        Log.i(TAG, msg);
    }
}
