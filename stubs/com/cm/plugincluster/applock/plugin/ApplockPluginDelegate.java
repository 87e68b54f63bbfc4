package com.cm.plugincluster.applock.plugin;

/**
 * Stand-in for the delegate of the separately loaded app-lock plugin. The plugin is not installed,
 * so it hands out one default module that answers as an absent plugin does.
 */
public class ApplockPluginDelegate {

    private static final ApplockPluginModule MODULE = new ApplockPluginModule();

    public static ApplockPluginModule getModule() {
        return MODULE;
    }
}
