/*
 * Counts started activities through the shared startedCount to tell when the app moves between
 * foreground and background. When the last activity stops it stores the time; when the first one
 * starts again without an onCreate just before it, and more than the interval has passed, it opens
 * MainActivity with from code 200.
 */
package com.ixvatra.security.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alterel.configmanager.AppConfig;
import com.ixvatra.security.main.MainActivity;

class HotSplashLifecycle implements Application.ActivityLifecycleCallbacks {
    final HotSplashHelper helper;
    final int showIntervalMinutes;
    /**
     * Set by onCreate, which runs before that activity's onStart, and cleared after each onStart,
     * so it marks a start from a newly created activity.
     */
    private boolean activityCreated;

    HotSplashLifecycle(HotSplashHelper helper, int showIntervalMinutes) {
        this.helper = helper;
        this.showIntervalMinutes = showIntervalMinutes;
        this.activityCreated = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activityCreated = true;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.helper.startedCount++;
        if (this.helper.startedCount == 1 && !this.activityCreated) {
            AppConfig appConfig = AppConfig.getInstance();
            long lastSplashTime = appConfig.getLastSplashTime();
            // The int minutes are widened to long before multiplying; with 5 the limit is 300000
            // ms, so a return after 6 minutes (360000 ms) relaunches.
            if (System.currentTimeMillis() - lastSplashTime > this.showIntervalMinutes * 60L * 1000L) {
                MainActivity.startWithFrom(activity, 200);
            }
        }
        this.activityCreated = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.helper.startedCount--;
        if (this.helper.startedCount == 0) {
            AppConfig appConfig = AppConfig.getInstance();
            appConfig.updateLastSplashTime();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
