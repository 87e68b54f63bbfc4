package com.alterel.ui.notificationtools.util;

import android.os.SystemProperties;

/**
 * Reads a system property through the hidden android.os.SystemProperties.
 */
public class SystemPropertyUtil {

    /**
     * The property's value, or def when it is unset.
     */
    public static String get(String key, String def) {
        // An empty value reads the same as an unset one, so it also yields def.
        return SystemProperties.get(key, def);
    }
}
