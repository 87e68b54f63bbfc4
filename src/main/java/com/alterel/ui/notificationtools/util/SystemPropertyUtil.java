package com.alterel.ui.notificationtools.util;

import java.lang.reflect.Method;

/**
 * Reads a system property through the hidden android.os.SystemProperties, by reflection.
 */
public class SystemPropertyUtil {

    /**
     * The property's value, or def when it cannot be read.
     */
    public static String get(String key, String def) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
