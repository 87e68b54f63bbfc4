package com.ixvatra.security.newmain.find.stats;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of a click on the find tab (table cm_find_click): the action and the tab's type.
 */
public class FindClickReport extends BaseTracer {

    public FindClickReport() {
        super("cm_find_click");
    }

    /**
     * Each setter returns this, so the fields can be set in one chained expression.
     */
    public FindClickReport setAction(int action) {
        set("action", action);
        return this;
    }

    public FindClickReport setTabType(byte type) {
        set("tabtype", type);
        return this;
    }
}
