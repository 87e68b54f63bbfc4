package com.ixvatra.security.main;

import android.app.Activity;
import android.os.Bundle;

import com.ixvatra.security.splash.SplashCallback;

import java.lang.ref.WeakReference;

/**
 * Hears the privacy page's outcome: once it is accepted the main screen, if still alive, shows
 * its home; a cancel (the Home key) leaves the page up for the next visit.
 */
class MainSplashCallback implements SplashCallback {
    final MainActivity activity;
    final WeakReference<Activity> activityRef;

    MainSplashCallback(MainActivity activity, WeakReference<Activity> activityRef) {
        this.activity = activity;
        this.activityRef = activityRef;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSplashNext(Bundle bundle) {
        // The screen may have finished or been collected while the privacy page was up. If so,
        // nothing is shown and the accepted bundle is dropped.
        Activity alive = activityRef.get();
        if (alive != null && !alive.isFinishing()) {
            activity.finishSplashAndShowMain(bundle);
        }
    }
}
