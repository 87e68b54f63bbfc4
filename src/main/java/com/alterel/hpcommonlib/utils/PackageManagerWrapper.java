/*
 * Caches the PackageManager of the context given to init. A null context leaves any earlier value
 * in place.
 */
package com.alterel.hpcommonlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Keeps the application's PackageManager for later lookups.
 */
public class PackageManagerWrapper {

    private static PackageManager sPackageManager;

    public static void init(Context context) {
        if (context != null) {
            sPackageManager = context.getPackageManager();
        }
    }
}
