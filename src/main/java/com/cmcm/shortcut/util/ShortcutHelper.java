package com.cmcm.shortcut.util;

import com.alterel.util.CMLogUtils;

/**
 * Hook run after the app asks the launcher for a home-screen shortcut; no result comes back, so it
 * logs the request.
 */
public class ShortcutHelper {

    private static final String TAG = "ShortcutHelper";

    /**
     * Takes no arguments and has no effect beyond the log line.
     */
    public static void onShortcutRequested() {
        CMLogUtils.i(TAG, "shortcut requested");
    }
}
