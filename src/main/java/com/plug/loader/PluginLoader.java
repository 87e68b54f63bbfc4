package com.plug.loader;

import com.cm.pluginbridge.PluginRegistry;
import com.cm.plugincluster.pluginmgr.data.PluginConfig;
import com.plug.callback.PluginInitCallback;
import com.plug.init.PluginInitHelper;

/**
 * Loads plugins for their callers. A plugin built into the app needs no bundle and counts as
 * initialised at once, on the caller's thread; any other is handed to the plugin host, which
 * reports on the main thread.
 */
public class PluginLoader {

    public static void loadPlugin(int pluginId, PluginInitCallback callback) {
        PluginConfig config = PluginRegistry.getPluginConfig(pluginId);
        if (config != null && config.isBuiltIn()) {
            callback.onInitSuccess(pluginId);
            return;
        }
        PluginInitHelper.init(pluginId, callback);
    }
}
