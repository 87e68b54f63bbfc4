package com.plug.stat;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of an entry into a plugin's feature (table cm_plug_stat), by the feature's number.
 */
public class PlugStat extends BaseTracer {

    private PlugStat() {
        super("cm_plug_stat");
    }

    public static void report(int item) {
        PlugStat stat = new PlugStat();
        // Each call creates and reports a single row; item is the feature's number.
        stat.set("item", item);
        stat.report();
    }
}
