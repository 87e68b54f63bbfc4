/*
 * Reads and writes typed values in one private SharedPreferences file under the application
 * context, reached through a lazily created singleton. Each getter and setter looks the file up
 * afresh through getPrefs, and each setter commits with apply, which updates the in-memory values
 * at once and writes to disk in the background.
 */
package com.alterel.hpsharelib.configmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvatra.security.AppEnv;

/**
 * The shared settings store: one SharedPreferences file ({@code service_config}) on the
 * application context. ServiceConfigManager and AppConfig read and write the same file.
 */
public class ServiceConfigManagerBase {

    static final String PREFS_NAME = "service_config";

    private static ServiceConfigManagerBase sInstance;

    /**
     * Synchronized so that threads racing on first use end up sharing one instance.
     */
    public static synchronized ServiceConfigManagerBase getInstance() {
        if (sInstance == null) {
            sInstance = new ServiceConfigManagerBase();
        }
        return sInstance;
    }

    /**
     * Subclasses use this to reach the same file as the base accessors.
     */
    protected SharedPreferences getPrefs() {
        return AppEnv.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key stored under another type makes these typed getters throw ClassCastException instead
     * of returning the default.
     */
    public long getLongValue(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public int getIntValue(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public String getStringValue(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public void setLongValue(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public void setIntValue(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public void setStringValue(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }
}
