package com.ixvatra.security.main.report;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of a scroll of the home page's list (table cm_main_list_scroll); action 1 is the
 * first scroll of a visit.
 */
public class ListScrollReport extends BaseTracer {

    public ListScrollReport() {
        super("cm_main_list_scroll");
    }

    public ListScrollReport setAction(int action) {
        set("action", action);
        // Returns itself, so the call can be chained before the row is reported.
        return this;
    }
}
