package com.plug;

import com.plug.init.InitListener;
import com.plug.init.PluginInitHelper;

/**
 * The plugin host's front: installs and initialises plugins on request. A plugin initialises only
 * when its bundle is installed; the listener hears the outcome on the main thread.
 */
public class PluginHost {

    private static final PluginHost INSTANCE = new PluginHost();

    public static PluginHost getInstance() {
        return INSTANCE;
    }

    public void asyncInstallAndInitPlugin(int[] pluginIds, InitListener listener) {
        for (int pluginId : pluginIds) {
            asyncInstallAndInitPlugin(pluginId, listener);
        }
    }

    public void asyncInstallAndInitPlugin(int pluginId, InitListener listener) {
        PluginInitHelper.init(pluginId, listener);
    }

    public boolean isInitPlugin(int pluginId) {
        return PluginInitHelper.isInitialized(pluginId);
    }
}
