package com.cm.plugincluster.softmgr.plugin;

/**
 * Stand-in for the delegate of the separately loaded software-manager plugin. The plugin is not
 * installed, so it hands out one default module that answers as an absent plugin does.
 */
public class SoftMgrCommonPluginDelegate {

    private static final SoftMgrPluginModule MODULE = new SoftMgrPluginModule();

    public static SoftMgrPluginModule getSoftMgrPluginModule() {
        return MODULE;
    }
}
