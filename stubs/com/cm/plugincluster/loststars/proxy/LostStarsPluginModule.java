package com.cm.plugincluster.loststars.proxy;

/**
 * Stand-in for the float-window plugin's module while the plugin is not installed: it has no
 * float service to start.
 */
public class LostStarsPluginModule {

    public void startFloatService(int from) {
    }
}
