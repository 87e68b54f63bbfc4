package com.alterel.base.plugin.stat;

import com.alterel.kinfoc.KInfocClient;

/**
 * Report row of the app's first run (table cm_first_run), with the time it was sent.
 */
public class FirstRunStat {

    public static void report() {
        // Sends seconds, not milliseconds, e.g. 1700000000123 ms becomes 1700000000.
        KInfocClient.getInstance().reportData("cm_first_run", "time=" + System.currentTimeMillis() / 1000);
    }
}
