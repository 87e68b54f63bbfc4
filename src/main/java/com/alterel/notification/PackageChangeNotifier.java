package com.alterel.notification;

import android.util.Log;

/**
 * Hears of every package change the package receiver sees and records it.
 */
public class PackageChangeNotifier {

    private static final String TAG = "PackageChangeNotifier";
    private static final PackageChangeNotifier INSTANCE = new PackageChangeNotifier();

    public static PackageChangeNotifier getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs the action and package; nothing is kept.
     */
    public void onPackageChanged(String pkg, String action) {
        Log.d(TAG, action + " " + pkg);
    }
}
