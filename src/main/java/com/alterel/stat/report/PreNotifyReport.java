package com.alterel.stat.report;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of a pre-show notification that was posted (table cm_pre_notify): its show type and
 * the figure it showed.
 */
public class PreNotifyReport extends BaseTracer {

    public PreNotifyReport() {
        // Both fields default to 0, so a row reported without the setters still carries them.
        super("cm_pre_notify");
        set("notify_type", 0);
        set("value", 0);
    }

    public PreNotifyReport setNotifyType(int type) {
        set("notify_type", type);
        return this;
    }

    public PreNotifyReport setValue(int value) {
        set("value", value);
        return this;
    }
}
