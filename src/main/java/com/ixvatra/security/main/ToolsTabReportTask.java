package com.ixvatra.security.main;

import com.ixvatra.security.main.stats.MainActionReport;

/**
 * Reports a visit of the tools tab (tab 4): how it was reached (1 a tap, 2 a swipe) and whether
 * it had its red dot (1) or not (2).
 */
class ToolsTabReportTask implements Runnable {
    final MainActivity activity;
    final int fromType;
    final int redDot;

    ToolsTabReportTask(MainActivity activity, int fromType, int redDot) {
        this.activity = activity;
        this.fromType = fromType;
        this.redDot = redDot;
    }

    @Override
    public void run() {
        // The tab is fixed at 4. The red-dot value goes in the extra slot and the way the tab was
        // reached goes in the source slot.
        MainActionReport.report((byte) 1, (byte) 4, 0, (byte) redDot, (byte) fromType);
    }
}
