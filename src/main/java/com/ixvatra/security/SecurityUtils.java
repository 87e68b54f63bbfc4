package com.ixvatra.security;

import android.content.Context;

/**
 * Facts about this app that several screens and services need.
 */
public class SecurityUtils {

    /**
     * The app's label as the launcher shows it.
     */
    public static String getAppLabel(Context context) {
        // loadLabel resolves the label in the current locale and falls back to the package name
        // when there is no label.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The app's package name, which its launch intent is looked up by.
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
