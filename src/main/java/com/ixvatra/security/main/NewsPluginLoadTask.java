package com.ixvatra.security.main;

/**
 * Loads the news plugin after the news tab was selected without it.
 */
class NewsPluginLoadTask implements Runnable {
    final MainActivity activity;

    NewsPluginLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This is the same load that the news placeholder's retry starts.
        activity.loadNewsFragment();
    }
}
