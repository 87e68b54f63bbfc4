package com.alterel.notificationclean.report;

import com.alterel.kinfoc.KInfocClient;

/**
 * Report row of the notification cleaner's "open it again" tip being shown (table
 * cm_notify_clean_repeat_tips).
 */
public class RepeatTipsReport {

    static final String TABLE = "cm_notify_clean_repeat_tips";

    /**
     * Each call adds one row show=1, whether or not the tip was reported before.
     */
    public static void report() {
        KInfocClient.getInstance().reportData(TABLE, "show=1");
    }
}
