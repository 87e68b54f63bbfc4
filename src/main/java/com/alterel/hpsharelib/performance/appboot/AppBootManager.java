package com.alterel.hpsharelib.performance.appboot;

import android.os.SystemClock;

import com.alterel.hpsharelib.base.util.system.RuntimeCheck;
import com.alterel.hpsharelib.performance.appboot.data.AppBootData;
import com.alterel.kinfoc.KInfocClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Boot records of the UI process: marks its start and reports the AppBootData times to table
 * {@code cm_app_boot}.
 */
public class AppBootManager {

    static final String TABLE = "cm_app_boot";

    /**
     * A plain static flag. It is set on start and cleared at the first report, so each process
     * start sends at most one row.
     */
    private static boolean sUIProcessStart;
    /**
     * Uptime stamps (ms) of the main screen's, the home page's and the splash's steps, kept for this
     * boot only; the boot report does not send them.
     */
    private static final Map<String, Long> sStamps = new ConcurrentHashMap<String, Long>();

    /**
     * Marks that the UI process is starting, so its boot gets recorded.
     */
    public static void checkUIProcessIsStartFromMainActivity() {
        // False in any other process, which makes recordAppBootInfo send nothing there.
        sUIProcessStart = RuntimeCheck.isUIProcess();
    }

    static void stamp(String step) {
        // Uptime excludes deep sleep and ignores clock changes, so only differences within one
        // boot mean anything. A repeated step overwrites its earlier stamp.
        sStamps.put(step, SystemClock.uptimeMillis());
    }

    public static void recordMainActivityOnCreateStartTime() {
        stamp("main_create_start");
    }

    public static void recordMainActivityOnCreateEndTime() {
        stamp("main_create_end");
    }

    public static void recordMainActivityOnResumeStartTime() {
        stamp("main_resume_start");
    }

    public static void recordMainActivityOnResumeEndTime() {
        stamp("main_resume_end");
    }

    public static void recordSplashStartTime() {
        stamp("splash_start");
    }

    public static void recordSplashEndTime() {
        stamp("splash_end");
    }

    public static void recordStartMainActivityTime() {
        stamp("start_main");
    }

    public static void recordSplashDefActivityFirstEnter() {
        stamp("splash_def_first_enter");
    }

    public static void recordSplashDefActivityOnResumeStartTime() {
        stamp("splash_def_resume_start");
    }

    /**
     * Forgets this boot's step stamps, so a later start is measured afresh.
     */
    public static void resetData() {
        // Only the stamps are cleared. The start flag and the AppBootData durations stay as they
        // were.
        sStamps.clear();
    }

    public static void recordNewMainFragmentOnCreateViewStartTime() {
        stamp("home_create_view_start");
    }

    public static void recordNewMainFragmentOnCreateViewEndTime() {
        stamp("home_create_view_end");
    }

    public static void recordAppBootInfo() {
        // Skipped when the start was not marked, or after a report for it was already sent.
        if (!sUIProcessStart) {
            return;
        }
        // Cleared before reporting, so a later call in the same process, such as on a repeat
        // resume, sends no second row.
        sUIProcessStart = false;
        // Durations of 120, 0 and 340 give "attach=120&subdex=0&oncreate=340".
        KInfocClient.getInstance().reportData(TABLE,
                "attach=" + AppBootData.getAttachBaseContextDuration()
                + "&subdex=" + AppBootData.getLoadSubdexDuration()
                + "&oncreate=" + AppBootData.getAppOnCreateDuration());
    }
}
