package com.alterel.kinfoc;

import android.util.Log;

/**
 * Stand-in for the stats upload: the one transport every report class hands its finished row to.
 * It writes {@code table: k=v&k=v} to the log (tag "infoc") unless KInfocReporter's switch is off
 * and the row is not forced.
 */
public class KInfocClient {

    private static final KInfocClient INSTANCE = new KInfocClient();

    public static KInfocClient getInstance() {
        return INSTANCE;
    }

    public void reportData(String table, String row) {
        reportData(table, row, false);
    }

    public void reportData(String table, String row, boolean force) {
        if (force || KInfocReporter.isReportAllowed()) {
            Log.i("infoc", table + ": " + row);
        }
    }
}
