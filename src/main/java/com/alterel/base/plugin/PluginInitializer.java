package com.alterel.base.plugin;

import android.util.Log;

/**
 * Plugin host start-up. No plugin bundle ships in this build, so there is nothing to load.
 */
public class PluginInitializer {

    public static void init() {
        Log.d("PluginInitializer", "plugin host ready, no bundle to load");
    }
}
