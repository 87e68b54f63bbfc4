package com.ixvatra.security.main.report;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of an action on the main screen's tabs (table cm_main_statistics), such as a retry
 * on the news placeholder (action 7).
 */
public class MainStatistics extends BaseTracer {

    public MainStatistics() {
        super("cm_main_statistics");
    }

    public void report(int action) {
        set("action", action);
        // Sets the action and sends the row at once. For example, report(7) records a placeholder
        // retry.
        report();
    }
}
