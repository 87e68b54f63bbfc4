package com.alterel.locallife.report;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of the local-life entry (table cm_local_life); action 1 is a click while its red dot
 * showed.
 */
public class LocalLifeReport extends BaseTracer {

    public LocalLifeReport() {
        super("cm_local_life");
    }

    /**
     * Returns this so calls can chain, as in new LocalLifeReport().setAction((byte) 1).
     */
    public LocalLifeReport setAction(byte action) {
        set("action", action);
        return this;
    }
}
