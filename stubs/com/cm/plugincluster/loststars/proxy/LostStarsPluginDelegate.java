package com.cm.plugincluster.loststars.proxy;

/**
 * Stand-in for the delegate of the separately loaded float-window ("lost stars") plugin. The plugin
 * is not installed, so it hands out one default module that answers as an absent plugin does.
 */
public class LostStarsPluginDelegate {

    private static final LostStarsPluginModule MODULE = new LostStarsPluginModule();

    public static LostStarsPluginModule getPluginModule() {
        return MODULE;
    }
}
