package com.alterel.hpsharelib.performance.appboot;

import com.alterel.hpsharelib.base.util.system.RuntimeCheck;
import com.alterel.hpsharelib.performance.appboot.data.AppBootData;
import com.alterel.kinfoc.KInfocClient;

/**
 * Boot records of the UI process: marks its start and reports the AppBootData times to table
 * {@code cm_app_boot}.
 */
public class AppBootManager {

    static final String TABLE = "cm_app_boot";

    private static boolean sUIProcessStart;

    /**
     * Marks that the UI process is starting, so its boot gets recorded.
     */
    public static void checkUIProcessIsStartFromMainActivity() {
        sUIProcessStart = RuntimeCheck.isUIProcess();
    }

    public static void recordNewMainFragmentOnCreateViewStartTime() {
        AppBootData.setNewMainFragmentOnCreateViewStartTime();
    }

    public static void recordNewMainFragmentOnCreateViewEndTime() {
        AppBootData.setNewMainFragmentOnCreateViewEndTime();
    }

    public static void recordAppBootInfo() {
        if (!sUIProcessStart) {
            return;
        }
        sUIProcessStart = false;
        KInfocClient.getInstance().reportData(TABLE,
                "attach=" + AppBootData.getAttachBaseContextDuration()
                + "&subdex=" + AppBootData.getLoadSubdexDuration()
                + "&oncreate=" + AppBootData.getAppOnCreateDuration());
    }
}
