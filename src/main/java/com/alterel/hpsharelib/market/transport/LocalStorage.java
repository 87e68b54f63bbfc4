package com.alterel.hpsharelib.market.transport;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvatra.security.AppEnv;

/**
 * The market module's local flags (prefs {@code market_local_storage}): whether the app was
 * launched before, and keys that expire after a time.
 */
public class LocalStorage {

    static final String PREFS_NAME = "market_local_storage";
    private static final String LAUNCHED = "launched";
    private static final String EXPIRE_PREFIX = "expire_";

    private static final LocalStorage INSTANCE = new LocalStorage();

    public static LocalStorage getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return AppEnv.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isFirstLaunch() {
        // With no flag stored, the app counts as first launched, and stays so until setLaunched
        // runs. Cleared data makes it first again.
        return !prefs().getBoolean(LAUNCHED, false);
    }

    public void setLaunched() {
        prefs().edit().putBoolean(LAUNCHED, true).apply();
    }

    /**
     * True once the key's time has run out, and for a key that was never set.
     */
    public static boolean isExpiredStrict(String key) {
        // An unset key reads as 0, so any current time counts as expired. For example, set at 1000
        // ms with duration 500, the key is expired from 1500 on. The check uses the wall clock, so
        // changing the device time moves it.
        return System.currentTimeMillis() >= prefs().getLong(EXPIRE_PREFIX + key, 0L);
    }

    /**
     * The key expires the given time (ms) from now.
     */
    public static void setExpiredStrict(String key, long duration) {
        // A duration of 0 expires at once. A duration large enough to overflow past Long.MAX_VALUE
        // wraps negative and also expires at once.
        prefs().edit().putLong(EXPIRE_PREFIX + key, System.currentTimeMillis() + duration).apply();
    }
}
