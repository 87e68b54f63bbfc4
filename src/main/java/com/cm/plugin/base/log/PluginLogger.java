package com.cm.plugin.base.log;

import android.util.Log;

/**
 * The plugin modules' debug log.
 */
public class PluginLogger {

    public static void log(String msg) {
        // Every message goes out at debug level under the fixed tag PluginLogger.
        Log.d("PluginLogger", msg);
    }
}
