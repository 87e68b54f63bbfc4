package com.alterel.hpsharelib.boost.process.util;

import android.app.ActivityManager;
import android.content.Context;

import com.ixvatra.security.AppEnv;

/**
 * Memory figures of the device, read from ActivityManager.
 */
public class ProcessInfoHelper {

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
