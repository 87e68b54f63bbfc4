package com.alterel.hpsharelib.boost.process.util;

import android.app.ActivityManager;
import android.content.Context;

import com.cm.plugincluster.boost.aidl.IPhoneMemoryInfo;
import com.ixvatra.security.AppEnv;

/**
 * Memory figures of the device, read from ActivityManager.
 */
public class ProcessInfoHelper {

    /**
     * The share of the device memory in use, 0-100; 0 when the total is unknown.
     */
    public static int getUsedMemoryPercentage() {
        IPhoneMemoryInfo info = getPhoneMemoryInfo();
        return info == null ? 0 : info.getUsedMemoryPercentage();
    }

    /**
     * The device's total memory in bytes; 0 when it is unknown.
     */
    public static long getTotalMemoryByte() {
        // The cast holds because getPhoneMemoryInfo only ever returns a PhoneMemoryInfo or null.
        PhoneMemoryInfo info = (PhoneMemoryInfo) getPhoneMemoryInfo();
        return info == null ? 0 : info.totalMem;
    }

    /**
     * A live reading of the device memory, or null when no ActivityManager can be had.
     */
    public static IPhoneMemoryInfo getPhoneMemoryInfo() {
        // Uses the AppEnv context, so no caller context is needed.
        ActivityManager am = (ActivityManager) AppEnv.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Fills the given object. A fresh reading is taken on every call and nothing is cached.
        am.getMemoryInfo(info);
        return new PhoneMemoryInfo(info.totalMem, info.availMem);
    }
}

/**
 * One reading of the device memory; it is taken at once, so its state is always 0 (ready).
 */
class PhoneMemoryInfo implements IPhoneMemoryInfo {
    final long totalMem;
    final long availMem;

    PhoneMemoryInfo(long totalMem, long availMem) {
        this.totalMem = totalMem;
        this.availMem = availMem;
    }

    @Override
    public int getState() {
        // Always ready, because the reading is complete once the object is built.
        return 0;
    }

    /**
     * 0 when the total is unknown.
     */
    @Override
    public int getUsedMemoryPercentage() {
        if (totalMem <= 0) {
            return 0;
        }
        // Example: a total of 8 GB with 2 GB available gives 75. The result is truncated to an
        // int.
        return (int) ((totalMem - availMem) * 100 / totalMem);
    }
}
