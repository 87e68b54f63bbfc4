package com.alterel.hpsharelib.boost.process.util;

import android.app.ActivityManager;
import android.content.Context;

import com.ixvatra.security.AppEnv;

/**
 * Memory figures of the device, read from ActivityManager.
 */
public class ProcessInfoHelper {

    /**
     * The share of the device memory in use, 0-100; 0 when the total is unknown.
     */
    public static int getUsedMemoryPercentage() {
        ActivityManager am = (ActivityManager) AppEnv.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem <= 0 ? 0 : (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

    public static long getTotalMemoryByte() {
        ActivityManager am = (ActivityManager) AppEnv.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }
}
