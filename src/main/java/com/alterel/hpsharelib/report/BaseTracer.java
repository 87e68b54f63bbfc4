package com.alterel.hpsharelib.report;

import com.alterel.kinfoc.KInfocClient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the report classes: keeps one row of a stats table as key/value pairs in the order they
 * were set, and hands it to the stats transport as {@code k=v&k=v}.
 */
public class BaseTracer {

    /** Set at startup when the app is a debuggable build. */
    public static boolean DEBUG = false;

    private final String table;
    /**
     * Setting a key again replaces its value but keeps the key's first position in the row.
     */
    private final Map<String, String> values = new LinkedHashMap<String, String>();
    private boolean forceReport;

    protected BaseTracer(String table) {
        this.table = table;
    }

    public void set(String key, int value) {
        values.put(key, String.valueOf(value));
    }

    public void set(String key, String value) {
        // A null value is sent as an empty one, giving "key=".
        values.put(key, value == null ? "" : value);
    }

    /**
     * Puts the row back to its starting values; report classes with defaults override it.
     */
    public void reset() {
    }

    /**
     * A forced row is sent even when the user has switched reporting off.
     */
    public void setForceReportEnabled() {
        forceReport = true;
    }

    /**
     * Values stay after sending, so a second report repeats them unless reset() or new sets change
     * them. For example, a=1 and b=x give "a=1&b=x".
     */
    public void report() {
        StringBuilder row = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (row.length() > 0) {
                row.append('&');
            }
            row.append(entry.getKey()).append('=').append(entry.getValue());
        }
        KInfocClient.getInstance().reportData(table, row.toString(), forceReport);
    }
}
