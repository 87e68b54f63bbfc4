package com.ixvatra.security.main.stats;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Reports a home-tab shortcut event: the shortcut type (1 video, 2 game, 3 news) and the action
 * (5 = found on the launcher).
 */
public class ShortCutStatsReporter extends BaseTracer {

    /**
     * Private, so only report builds rows.
     */
    private ShortCutStatsReporter() {
        super("cm_cn_shortcut");
    }

    public static void report(byte type, byte action) {
        // Each call builds a fresh row, and both fields are bytes.
        ShortCutStatsReporter reporter = new ShortCutStatsReporter();
        reporter.set("type", type);
        reporter.set("action", action);
        reporter.report();
    }
}
