/*
 * Ends the splash activity, recording the splash type and timing, unless the activity is already
 * finishing.
 */
package com.ixvatra.security.main;

import com.cm.plugincluster.applock.plugin.ApplockPluginDelegate;
import com.alterel.configmanager.AppConfig;

class SplashFinishRunnable implements Runnable {
    final SplashDefActivity activity;

    SplashFinishRunnable(SplashDefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            // Type 23 also reports an install event to the app-lock module.
            if (this.activity.splashType == 23) {
                ApplockPluginDelegate.getModule().reportInfocByInstall(2, 3, "");
            }
            // Types 14 and 15 are kept; every other type, 23 included, is recorded as 90.
            if (this.activity.splashType != 15 && this.activity.splashType != 14) {
                this.activity.splashType = 90;
            }
            // The session count is the stored show count plus one, so 4 becomes 5.
            this.activity.sessionCount = AppConfig.getInstance(this.activity).getMainActivityShowTime() + 1;
            this.activity.recordSplashOpen(this.activity.startTime, this.activity.endTime);
            this.activity.finish();
        }
    }
}
