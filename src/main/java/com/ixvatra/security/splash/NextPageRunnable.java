/*
 * Hands the splash off to the host: unless the activity is finishing, it updates fromType and
 * launchCount on the layout, writes :FROM, IsFirstIn and startActivityType into the layout's
 * savedBundle, creating it if null, and passes it to onSplashNext.
 */
package com.ixvatra.security.splash;

import android.app.Activity;
import android.os.Bundle;

import com.alterel.configmanager.AppConfig;

class NextPageRunnable implements Runnable {
    final SplashDefLayout layout;

    NextPageRunnable(SplashDefLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // The layout's context must be an Activity, or this cast throws.
        if (!((Activity) this.layout.getContext()).isFinishing()) {
            int from = this.layout.fromType;
            // From codes 14 and 15 are passed through; any other becomes 90.
            if (from != 15 && from != 14) {
                this.layout.fromType = 90;
            }
            this.layout.launchCount = AppConfig.getInstance(this.layout.context).getMainActivityShowTime() + 1;
            if (this.layout.callback != null) {
                if (this.layout.savedBundle == null) {
                    this.layout.savedBundle = new Bundle();
                }
                this.layout.savedBundle.putInt(":FROM", this.layout.fromType);
                this.layout.savedBundle.putBoolean("IsFirstIn", this.layout.isFirstIn);
                this.layout.savedBundle.putInt("startActivityType", this.layout.startActivityType);
                this.layout.callback.onSplashNext(this.layout.savedBundle);
            }
        }
    }
}
