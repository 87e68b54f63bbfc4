package com.alterel.hpsharelib.base.util.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Questions about installed packages.
 */
public class PackageUtils {

    /**
     * True when a package of that name is installed; false for an empty name.
     */
    public static boolean isHasPackage(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        try {
            // Flags 0: only existence is needed, so no extra package details are loaded.
            context.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when this app was built debuggable.
     */
    public static boolean isSelfDebuggable(Context context) {
        // Read from this app's own manifest flags, so it reflects how the app was built, not the
        // device.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
