package com.plug.common.base;

import android.util.Log;

/**
 * Start-up of the plugin common base; no plugin ships in this build, so there is nothing to load.
 */
public class PlugInitializer {

    public static void init() {
        // Only logs, so calling it more than once changes nothing.
        Log.d("PlugInitializer", "plugin base ready, nothing to load");
    }
}
