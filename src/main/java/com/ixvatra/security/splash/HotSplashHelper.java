/*
 * Registers, when a cloud switch is on, a HotSplashLifecycle that may reopen the splash after the
 * app comes back from the background. The lone instance, built lazily by the holder class, owns
 * startedCount, which every registered callbacks object reads and changes.
 */
package com.ixvatra.security.splash;

import android.app.Application;
import android.util.Log;

import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;

public class HotSplashHelper {
    static final String CLOUD_SHOW_INTERVAL_KEY = "show_interval";
    static final String CLOUD_SWITCH_KEY = "hot_switch";
    static final String MODULE = "cm_cn_shadow_splash_3rdAD_switch";
    static final String TAG = "HotSplashHelper";
    /**
     * Number of started, not yet stopped activities; only HotSplashLifecycle changes it.
     */
    int startedCount;

    private HotSplashHelper() {
        this.startedCount = 0;
    }

    private static class SingletonHolder {
        private static final HotSplashHelper INSTANCE = new HotSplashHelper();
    }

    public static HotSplashHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void registerCallbacks(Application app) {
        // The switch defaults to false and the interval to 5 minutes when the cloud has no value;
        // each call with the switch on adds another callbacks object.
        boolean hotSwitch = CloudConfigDataGetter.getBooleanValue(1, MODULE, CLOUD_SWITCH_KEY, false);
        Log.i(TAG, "hotSwitch: " + hotSwitch);
        if (!hotSwitch) {
            return;
        }
        int showInterval = CloudConfigDataGetter.getIntValue(1, MODULE, CLOUD_SHOW_INTERVAL_KEY, 5);
        Log.i(TAG, "showInterval: " + showInterval);
        HotSplashLifecycle callbacks = new HotSplashLifecycle(this, showInterval);
        app.registerActivityLifecycleCallbacks(callbacks);
    }
}
