package com.alterel.hpsharelib.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.alterel.hpsharelib.base.util.HostHelper;

/**
 * Device helpers shared by the settings code. The channel helpers live in CommendUtils.
 */
public class Commons {

    private static final long SMALL_MEMORY_BYTES = 512L * 1024 * 1024;

    /**
     * True on a TCL phone with at most 512 MB of RAM; false when the total is unknown (0).
     */
    public static boolean isTCLSmallMemoryPhone() {
        if (!"TCL".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        Context context = HostHelper.getAppContext();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem > 0 && info.totalMem <= SMALL_MEMORY_BYTES;
    }
}
