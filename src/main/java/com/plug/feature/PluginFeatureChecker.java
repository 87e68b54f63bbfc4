package com.plug.feature;

import com.cm.pluginbridge.PluginRegistry;
import com.cm.plugincluster.pluginmgr.data.PluginConfig;

/**
 * Whether the feature that a plugin carries is part of this build.
 */
public class PluginFeatureChecker {

    /**
     * True when the plugin is built into the app.
     */
    public static boolean isFeatureEnabled(int pluginId) {
        PluginConfig config = PluginRegistry.getPluginConfig(pluginId);
        // An id with no config counts as not enabled. This is the same test PluginLoader uses for
        // built-in plugins.
        return config != null && config.isBuiltIn();
    }
}
