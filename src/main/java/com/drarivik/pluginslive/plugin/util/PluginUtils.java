package com.drarivik.pluginslive.plugin.util;

import android.content.Context;

import com.cm.pluginbridge.PluginRegistry;
import com.cm.plugincluster.pluginmgr.data.PluginConfig;
import com.ixvatra.security.AppEnv;

import java.io.File;

/**
 * Where plugin bundles live on the device: {@code files/plugins/<bundle file>}.
 */
public class PluginUtils {

    private static final String PLUGIN_DIR = "plugins";

    public static File getPluginDir(Context context) {
        return new File(context.getFilesDir(), PLUGIN_DIR);
    }

    /**
     * The bundle file of the plugin, or null for an id without a config.
     */
    public static File getPluginFile(Context context, int pluginId) {
        PluginConfig config = PluginRegistry.getPluginConfig(pluginId);
        // The name comes from the config's so-file entry, resolved under files/plugins.
        return config == null ? null : new File(getPluginDir(context), config.getSoFile());
    }

    /**
     * True when the plugin's bundle file is on the device.
     */
    public static boolean isInstalled(int pluginId) {
        // Needs AppEnv to be attached first, because getContext() is null before that.
        File file = getPluginFile(AppEnv.getContext(), pluginId);
        // isFile rather than exists, so a directory with the bundle's name does not count as
        // installed.
        return file != null && file.isFile();
    }
}
