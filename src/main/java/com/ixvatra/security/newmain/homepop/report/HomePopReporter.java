/*
 * Builds one tracer record under "cm_cooler_homepop_first" for each event. Each static method sets
 * all three fields, putting its own value in one and 0 in the other two, then reports.
 */
package com.ixvatra.security.newmain.homepop.report;

import com.alterel.hpsharelib.report.BaseTracer;

public class HomePopReporter extends BaseTracer {

    public HomePopReporter() {
        super("cm_cooler_homepop_first");
    }

    @Override
    public void reset() {
        super.reset();
    }

    /**
     * Click values come from HomePopPermissionCallback: 1 for confirm, 2 for close.
     */
    public static void reportClick(byte clickNumber) {
        HomePopReporter reporter = new HomePopReporter();
        reporter.set("show_", (byte) 0);
        reporter.set("authority", (byte) 0);
        reporter.set("click_", clickNumber);
        reporter.report();
    }

    /**
     * Receives the stored show count, read right after the guide is shown.
     */
    public static void reportShow(int showNumber) {
        HomePopReporter reporter = new HomePopReporter();
        reporter.set("show_", showNumber);
        reporter.set("authority", (byte) 0);
        reporter.set("click_", (byte) 0);
        reporter.report();
    }

    public static void reportAuthority(int authority) {
        HomePopReporter reporter = new HomePopReporter();
        reporter.set("show_", (byte) 0);
        reporter.set("authority", authority);
        reporter.set("click_", (byte) 0);
        reporter.report();
    }
}
