package com.cm.plugincluster.applock.plugin;

/**
 * Stand-in for the app-lock plugin's module while the plugin is not installed: it has no install
 * report to send.
 */
public class ApplockPluginModule {

    public void reportInfocByInstall(int source, int action, String extra) {
    }
}
