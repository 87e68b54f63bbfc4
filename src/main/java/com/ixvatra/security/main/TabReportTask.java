package com.ixvatra.security.main;

import com.ixvatra.security.main.stats.MainActionReport;

/**
 * Reports a visit of a content tab (1 video, 2 game, 3 news) with the source that opened it.
 */
class TabReportTask implements Runnable {
    final MainActivity activity;
    final int tab;

    TabReportTask(MainActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void run() {
        // Time and extra are always 0. The source is read from the activity when the task runs,
        // not when it is posted.
        MainActionReport.report((byte) 1, (byte) tab, 0, (byte) 0, activity.mFromType);
    }
}
