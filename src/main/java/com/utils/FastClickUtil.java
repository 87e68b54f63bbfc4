package com.utils;

import android.os.SystemClock;

/**
 * Guard against double taps: a click counts as fast when it comes within 500 ms of the last click
 * that was let through.
 */
public class FastClickUtil {

    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Starting at -500 lets the first click through even when elapsedRealtime() is still 0, since
     * the interval is then exactly 500.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long interval = now - lastClickTime;
        // A clock that went back (a restart) starts afresh.
        if (interval >= 0 && interval < MIN_CLICK_INTERVAL) {
            // A fast click does not move lastClickTime, so the window counts from the last
            // accepted click: clicks at 1000, 1300 and 1550 give false, true, false.
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
