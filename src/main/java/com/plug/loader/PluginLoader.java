package com.plug.loader;

import com.cm.pluginbridge.PluginRegistry;
import com.cm.plugincluster.pluginmgr.data.PluginConfig;
import com.plug.callback.PluginInitCallback;
import com.plug.init.InitListener;
import com.plug.init.PluginInitHelper;
import com.plug.observer.PluginInitObserver;

/**
 * Loads plugins for their callers. A plugin built into the app needs no bundle and counts as
 * initialised at once, on the caller's thread; any other is handed to the plugin host, which
 * reports on the main thread.
 */
public class PluginLoader {

    public static void loadPlugin(int pluginId, PluginInitCallback callback) {
        loadPluginWithListener(pluginId, callback);
    }

    public static void loadPlugin(int pluginId) {
        loadPluginWithListener(pluginId, null);
    }

    /**
     * A built-in plugin counts as loaded, as does one whose init has succeeded.
     */
    public static boolean isPluginLoaded(int pluginId) {
        // A built-in plugin is checked first and never needs any init state.
        return isBuiltIn(pluginId) || PluginInitHelper.isInitialized(pluginId);
    }

    /**
     * Tells the listener the plugin's init outcome, initialising it again if need be.
     */
    public static void addPluginListener(int pluginId, InitListener listener) {
        // Runs init again even when the plugin is already initialised.
        loadPluginWithListener(pluginId, listener);
    }

    public static void loadPluginWithListener(int pluginId, PluginInitObserver listener) {
        // A built-in plugin's listener is called at once on the caller's thread, before this
        // returns. For other plugins it is called later, on the main thread.
        if (isBuiltIn(pluginId)) {
            if (listener != null) {
                listener.onInitSuccess(pluginId);
            }
            return;
        }
        // A null listener is passed on as it is, and the helper then tells no one.
        PluginInitHelper.init(pluginId, listener);
    }

    private static boolean isBuiltIn(int pluginId) {
        // An id with no config is treated as not built in and goes to PluginInitHelper.
        PluginConfig config = PluginRegistry.getPluginConfig(pluginId);
        return config != null && config.isBuiltIn();
    }
}
