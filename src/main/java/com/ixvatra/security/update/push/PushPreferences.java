package com.ixvatra.security.update.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push registration state in the prefs file {@code push_prefs}: reg id, apk value, reg time
 * (seconds) and the last registered value of each topic.
 */
public class PushPreferences {

    private static final String PREFS_NAME = "push_prefs";
    private static final String REG_ID = "reg_id";
    private static final String APK_VALUE = "apk_value";
    private static final String REG_TIME = "reg_time";

    private final SharedPreferences prefs;

    private PushPreferences(Context context) {
        // The private file is shared by every instance, so all of them read and write the same
        // entries.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The preferences of the given context's app, or null without a context.
     */
    public static PushPreferences getInstance(Context context) {
        // Each call builds a new wrapper around the application context; the prefs file behind it
        // is the same.
        return context == null ? null : new PushPreferences(context.getApplicationContext());
    }

    public String getRegId() {
        return prefs.getString(REG_ID, null);
    }

    public void setRegId(String regId) {
        // apply() updates memory at once and writes to disk in the background, so a following
        // getRegId sees the new value before it is on disk.
        prefs.edit().putString(REG_ID, regId).apply();
    }

    public int getApkValue() {
        return prefs.getInt(APK_VALUE, 0);
    }

    public void setApkValue(int value) {
        prefs.edit().putInt(APK_VALUE, value).apply();
    }

    public long getRegTime() {
        // This is 0 when nothing was ever stored.
        return prefs.getLong(REG_TIME, 0L);
    }

    public void setRegTime(long seconds) {
        prefs.edit().putLong(REG_TIME, seconds).apply();
    }

    /**
     * The caller picks the key. Using reg_id, apk_value or reg_time would read or overwrite those
     * entries.
     */
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
