package com.alterel.hpsharelib.report;

import com.alterel.kinfoc.KInfocClient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the report classes: keeps one row of a stats table as key/value pairs in the order they
 * were set, and hands it to the stats transport as {@code k=v&k=v}.
 */
public class BaseTracer {

    private final String table;
    private final Map<String, String> values = new LinkedHashMap<String, String>();
    private boolean forceReport;

    protected BaseTracer(String table) {
        this.table = table;
    }

    /**
     * Sets the row's default values; a report class with defaults overrides it.
     */
    public void reset() {
    }

    public void set(String key, int value) {
        values.put(key, String.valueOf(value));
    }

    public void set(String key, String value) {
        values.put(key, value == null ? "" : value);
    }

    /**
     * A forced row is sent even when the user has switched reporting off.
     */
    public void setForceReportEnabled() {
        forceReport = true;
    }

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
