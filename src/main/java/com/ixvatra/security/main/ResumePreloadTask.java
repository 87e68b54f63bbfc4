package com.ixvatra.security.main;

import com.alterel.configmanager.AppConfig;

/**
 * Counts one more session of the main screen, once per instance.
 */
class ResumePreloadTask implements Runnable {
    final MainActivity activity;

    ResumePreloadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppConfig config = AppConfig.getInstance(activity.getApplicationContext());
        // The stored count is read and written back plus one, so 4 becomes 5.
        config.setMainActivityShowTime(config.getMainActivityShowTime() + 1);
    }
}
