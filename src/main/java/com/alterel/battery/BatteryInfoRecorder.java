package com.alterel.battery;

import android.content.Context;

import com.ixvatra.security.AppEnv;

/**
 * Records one battery drain session, from unplug to replug: once started, commit stores the start
 * and end level and time (seconds) in the prefs file battery_info_recorder.
 */
public class BatteryInfoRecorder {

    private static final String PREFS_NAME = "battery_info_recorder";
    /**
     * One process-wide recorder; every method locks on it, so setters and commit from different
     * threads see one session.
     */
    private static final BatteryInfoRecorder INSTANCE = new BatteryInfoRecorder();

    private boolean recording;
    private int startLevel;
    private int endLevel;
    private long startTimeSeconds;
    private long endTimeSeconds;

    public static BatteryInfoRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void startRecord() {
        // Clears values left by a session that was never committed; false keeps the flag, which is
        // set next.
        reset(false);
        recording = true;
    }

    /**
     * Drops the values of the session; with closeSession it also ends it, so commit stores nothing.
     */
    public synchronized void reset(boolean closeSession) {
        startLevel = 0;
        endLevel = 0;
        startTimeSeconds = 0;
        endTimeSeconds = 0;
        // With false, a running session goes on with zeroed values.
        if (closeSession) {
            recording = false;
        }
    }

    public synchronized void setStartLevel(int level) {
        startLevel = level;
    }

    public synchronized void setEndLevel(int level) {
        endLevel = level;
    }

    public synchronized void setStartTimeSeconds(long seconds) {
        startTimeSeconds = seconds;
    }

    public synchronized void setEndTimeSeconds(long seconds) {
        endTimeSeconds = seconds;
    }

    /**
     * Stores the session and ends it; does nothing when no session was started.
     */
    public synchronized void commit() {
        if (!recording) {
            return;
        }
        // The values are read now; apply writes in the background, so later setters do not change
        // what is stored.
        AppEnv.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt("start_level", startLevel)
                .putInt("end_level", endLevel)
                .putLong("start_time", startTimeSeconds)
                .putLong("end_time", endTimeSeconds)
                .apply();
        // A second commit without startRecord stores nothing.
        recording = false;
    }
}
