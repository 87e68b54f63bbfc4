/*
 * A Runnable that stores the current wall-clock time, in milliseconds since the epoch, as the main
 * screen's last-entry time in the shared app config.
 */
package com.ixvatra.security.main;

import com.alterel.configmanager.AppConfig;

/**
 * Records when the main screen was last entered.
 */
class ResumeBackgroundTask implements Runnable {
    final MainActivity activity;

    ResumeBackgroundTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppConfig.getInstance(activity.getApplicationContext()).setLastEntryMainActivityTime(System.currentTimeMillis());
    }
}
