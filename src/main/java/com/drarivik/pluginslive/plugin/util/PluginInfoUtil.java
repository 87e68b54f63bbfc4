package com.drarivik.pluginslive.plugin.util;

import com.cm.pluginbridge.PluginRegistry;
import com.cm.plugincluster.pluginmgr.data.PluginConfig;

/**
 * Version facts about the plugins this host knows.
 */
public class PluginInfoUtil {

    /**
     * No plugin is loaded on this host, so a plugin's version is the highest one its config
     * accepts; an unknown id gives "".
     */
    public static String getVersionInfo(int pluginId) {
        // Read from the registry on every call; nothing is cached here.
        PluginConfig config = PluginRegistry.getPluginConfig(pluginId);
        return config == null ? "" : config.getVerHigh();
    }
}
