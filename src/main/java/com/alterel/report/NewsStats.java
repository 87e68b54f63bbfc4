package com.alterel.report;

import android.content.Context;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report of the news screens: one row {@code action=<n>} in table {@code cm_news_stats} for each
 * user action (6: the news browser opened from the screensaver was closed).
 */
public class NewsStats extends BaseTracer {

    private NewsStats() {
        super("cm_news_stats");
    }

    public static void report(Context context, int action) {
        // A new row per call, so no field of an earlier report carries over.
        NewsStats stats = new NewsStats();
        stats.set("action", action);
        stats.report();
    }
}
