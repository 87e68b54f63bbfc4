package com.cm.plugincluster.softmgr.plugin;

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
}
