package com.drarivik.pluginslive.plugin.util;

import android.os.Build;

/**
 * Checks of the running Android API level.
 */
public class SdkVersionUtil {

    public static boolean isSdkAtLeast(int sdk) {
        // Inclusive: asking for 23 on an API 23 device gives true.
        return Build.VERSION.SDK_INT >= sdk;
    }
}
