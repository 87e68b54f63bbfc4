package com.ixvatra.security.main;

import com.alterel.hpsharelib.performance.appboot.AppBootManager;
import com.cm.plugincluster.spec.CommanderManager;

/**
 * Ends the logo or ad splash when no ad has ended it within its time: shows the home page and
 * drops the splash-end command.
 */
class SplashTimeoutRunnable implements Runnable {
    final MainActivity activity;

    SplashTimeoutRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLogoSplash();
        activity.hideSplashAd();
        activity.refreshMainLayout();
        // Drops the splash-end command, so it no longer acts after the timeout has already ended
        // the splash.
        CommanderManager.getCommander(12).removeCommand(1196035);
        // Recorded last, after the home page has been shown.
        AppBootManager.recordSplashEndTime();
    }
}
