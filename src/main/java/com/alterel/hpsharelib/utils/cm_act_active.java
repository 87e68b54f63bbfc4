package com.alterel.hpsharelib.utils;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of an app activation (table cm_act_active): the activation type and a short reason.
 */
public class cm_act_active extends BaseTracer {

    /**
     * type is set first, so it leads every row; reason follows it.
     */
    public cm_act_active(int type) {
        super("cm_act_active");
        set("type", type);
    }

    public void report(String reason) {
        set("reason", reason);
        report();
    }
}
