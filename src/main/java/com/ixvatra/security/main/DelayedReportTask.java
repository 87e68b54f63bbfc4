package com.ixvatra.security.main;

import com.ixvatra.security.main.stats.MainActionReport;

/**
 * Reports the main screen's resume, with the page then shown, 3 s after the resume.
 */
class DelayedReportTask implements Runnable {
    final MainActivity activity;
    final int action;
    final int tab;

    DelayedReportTask(MainActivity activity, int action, int tab) {
        this.activity = activity;
        this.action = action;
        this.tab = tab;
    }

    @Override
    public void run() {
        // The current tab is read when the task runs, so it can differ from tab. Each value is
        // narrowed to a byte, so values above 127 wrap negative.
        MainActionReport.report((byte) action, (byte) tab, 0, (byte) activity.getCurrentTabIndex(),
                activity.mFromType);
    }
}
