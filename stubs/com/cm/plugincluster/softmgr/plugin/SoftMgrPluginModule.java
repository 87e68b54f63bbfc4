package com.cm.plugincluster.softmgr.plugin;

import android.app.Activity;

/**
 * Stand-in for the software-manager plugin's module while the plugin is not installed: its
 * uninstall updater never initialises and it scans no leftover files.
 */
public class SoftMgrPluginModule {

    public void initUninstallUpdater() {
    }

    public boolean isUninstallUpdaterInit() {
        return false;
    }

    public void scanRemainFile(String pkg, boolean inSecurity) {
    }

    /** The plugin's app manager screen: none without the plugin. */
    public Class<?> getAppManagerActivityClass() {
        return null;
    }

    /** Opens the plugin's first screen: nothing to open without the plugin. */
    public void startFirst(Activity activity, int from) {
    }
}
