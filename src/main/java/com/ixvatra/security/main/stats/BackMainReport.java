package com.ixvatra.security.main.stats;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of a return to the home tab from another tab (table cm_back_main): the action.
 */
public class BackMainReport extends BaseTracer {

    public BackMainReport() {
        super("cm_back_main");
    }

    /**
     * Sent as a byte, so the action must fit in -128 to 127.
     */
    public BackMainReport setAction(byte action) {
        set("action", action);
        return this;
    }
}
