package com.alterel.hpsharelib.base;

import android.app.ActivityManager;
import android.content.Context;

import com.alterel.kinfoc.KInfocClient;
import com.ixvatra.security.AppEnv;

/**
 * Reports the device memory at a moment of the main screen's life (table cm_mem_info): total and
 * available megabytes and the share in use.
 */
public class ProcessMemInfoUtils {

    /**
     * The moment is the caller's: 1 when the main screen is ready, 3 when it exits.
     */
    public static void report(byte moment) {
        ActivityManager am = (ActivityManager) AppEnv.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Without the service, info stays zeroed and every reported field is 0.
        if (am != null) {
            am.getMemoryInfo(info);
        }
        // Example: a total of 4096 MB with 1024 MB available gives used = 75.
        int used = info.totalMem <= 0 ? 0 : (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
        // Shifting right by 20 turns bytes into whole megabytes, rounding down.
        KInfocClient.getInstance().reportData("cm_mem_info", "moment=" + moment
                + "&total=" + (info.totalMem >> 20) + "&avail=" + (info.availMem >> 20) + "&used=" + used);
    }
}
