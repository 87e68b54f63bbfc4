package com.alterel.kinfoc;

import android.util.Log;

/**
 * Stand-in for the stats upload: the one transport every report class hands its finished row to.
 * It writes {@code table: k=v&k=v} to the log (tag "infoc") unless KInfocReporter's switch is off.
 */
public class KInfocClient {

    private static final KInfocClient INSTANCE = new KInfocClient();

    public static KInfocClient getInstance() {
        return INSTANCE;
    }

    public void reportData(String table, String row) {
        if (KInfocReporter.isReportAllowed()) {
            Log.i("infoc", table + ": " + row);
        }
    }
}
