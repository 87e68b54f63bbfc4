/*
 * One "cm_cn_jpush_start_service" report row holding a wake type byte, reset to 0 by the
 * constructor and overwritten by the chainable setter.
 */
package com.alterel.jpush.report;

import com.alterel.hpsharelib.report.BaseTracer;

public class WakeStartTracer extends BaseTracer {

    public WakeStartTracer() {
        super("cm_cn_jpush_start_service");
        reset();
    }

    @Override
    public void reset() {
        setWakeType((byte)0);
    }

    public WakeStartTracer setWakeType(byte wakeType) {
        set("waketype", wakeType);
        return this;
    }

}
