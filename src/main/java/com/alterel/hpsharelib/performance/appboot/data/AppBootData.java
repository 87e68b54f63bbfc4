/*
 * Holds process-wide static uptime stamps that startup code records by calling each setter at its
 * point in the boot. Each getter turns a pair of stamps into a duration in milliseconds by
 * subtracting start from end. A getter is meaningful only after both of its setters have run,
 * because unset fields stay 0.
 */
package com.alterel.hpsharelib.performance.appboot.data;

import android.os.SystemClock;

/**
 * In-memory time stamps (uptime, ms) of this process's start.
 */
public class AppBootData {

    private static long sAppStartTime;
    private static long sLoadSubdexStartTime;
    private static long sLoadSubdexEndTime;
    private static long sAttachBaseContextEndTime;
    private static long sAppOnCreateStartTime;
    private static long sAppOnCreateEndTime;

    public static void setAppStartTime() {
        sAppStartTime = SystemClock.uptimeMillis();
    }

    public static void setLoadSubdexStartTime() {
        sLoadSubdexStartTime = SystemClock.uptimeMillis();
    }

    public static void setLoadSubdexEndTime() {
        sLoadSubdexEndTime = SystemClock.uptimeMillis();
    }

    public static long getLoadSubdexDuration() {
        return sLoadSubdexEndTime - sLoadSubdexStartTime;
    }

    public static void setAttachBaseContextEndTime() {
        sAttachBaseContextEndTime = SystemClock.uptimeMillis();
    }

    /**
     * The span starts at the app start stamp, not at a separate attach start, e.g. start 1200 and
     * end 1350 give 150 ms.
     */
    public static long getAttachBaseContextDuration() {
        return sAttachBaseContextEndTime - sAppStartTime;
    }

    public static void setApp_OnCreate_StartTime() {
        sAppOnCreateStartTime = SystemClock.uptimeMillis();
    }

    public static void setApp_OnCreate_EndTime() {
        sAppOnCreateEndTime = SystemClock.uptimeMillis();
    }

    public static long getAppOnCreateDuration() {
        return sAppOnCreateEndTime - sAppOnCreateStartTime;
    }
}
