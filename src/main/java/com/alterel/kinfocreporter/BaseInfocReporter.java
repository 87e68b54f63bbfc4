package com.alterel.kinfocreporter;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Base of the report classes that start from their defaults: the constructor resets the row.
 */
public class BaseInfocReporter extends BaseTracer {

    public BaseInfocReporter(String table) {
        super(table);
        // Runs after super(table), so the defaults are set on this table's row.
        reset();
    }
}
