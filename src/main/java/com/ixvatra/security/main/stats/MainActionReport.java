package com.ixvatra.security.main.stats;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of a main-screen tab action (table cm_main_action): the action, the tab, a time in
 * seconds (such as the video tab's watch time), an extra value and the source that opened the tab.
 */
public class MainActionReport extends BaseTracer {

    /**
     * Private, so rows are built and sent only through the static methods.
     */
    private MainActionReport() {
        super("cm_main_action");
    }

    public static void report(byte action, byte tab, int time, byte extra, byte from) {
        MainActionReport report = new MainActionReport();
        report.set("action", action);
        report.set("tab", tab);
        report.set("time", time);
        report.set("extra", extra);
        report.set("from", from);
        // Each call builds a new row, so no field carries over from one report to the next.
        report.report();
    }

    /**
     * A row of an action that no tab source goes with.
     */
    public static void reportAction(byte action, byte tab, int time, byte extra) {
        // Leaves the from field unset, unlike report.
        MainActionReport report = new MainActionReport();
        report.set("action", action);
        report.set("tab", tab);
        report.set("time", time);
        report.set("extra", extra);
        report.report();
    }
}
