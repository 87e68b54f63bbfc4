package com.plug;

import com.plug.init.InitListener;
import com.plug.loader.PluginLoader;

/**
 * The plugin host's front: installs and initialises plugins on request through {@link PluginLoader}.
 * A built-in plugin counts as initialised at once; any other initialises only when its bundle is
 * installed, and the listener hears the outcome on the main thread.
 */
public class PluginHost {

    private static final PluginHost INSTANCE = new PluginHost();

    public static PluginHost getInstance() {
        return INSTANCE;
    }

    public void asyncInstallAndInitPlugin(int[] pluginIds, InitListener listener) {
        // Each id is loaded on its own, so the listener hears once for every plugin. A null array
        // throws.
        for (int pluginId : pluginIds) {
            asyncInstallAndInitPlugin(pluginId, listener);
        }
    }

    public void asyncInstallAndInitPlugin(int pluginId, InitListener listener) {
        PluginLoader.loadPluginWithListener(pluginId, listener);
    }

    public boolean isInitPlugin(int pluginId) {
        // A built-in plugin counts as initialised even though init never ran for it.
        return PluginLoader.isPluginLoaded(pluginId);
    }
}
