package com.ixvatra.security.newmain.stats;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of the home page's result cards (table cm_cooler_newmain): item 1 QQ, 2 short video,
 * 3 space, 4 photos; action 2 is a click.
 */
public class NewMainStats extends BaseTracer {

    private NewMainStats() {
        super("cm_cooler_newmain");
    }

    /**
     * Each call builds a new row, so two reports never share fields.
     */
    public static void report(byte item, byte action) {
        NewMainStats stats = new NewMainStats();
        stats.set("item", item);
        stats.set("action", action);
        stats.report();
    }
}
