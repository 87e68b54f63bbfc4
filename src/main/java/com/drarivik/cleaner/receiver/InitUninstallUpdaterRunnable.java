/*
 * Initializes the soft-manager plugin's uninstall updater, but only when running in the UI
 * process; in any other process the run does nothing. UninstallBroadcastReceiver posts it with a
 * 2500 ms delay.
 */
package com.drarivik.cleaner.receiver;

import com.alterel.hpsharelib.base.util.system.RuntimeCheck;
import com.cm.plugincluster.softmgr.plugin.SoftMgrCommonPluginDelegate;

class InitUninstallUpdaterRunnable implements Runnable {
    InitUninstallUpdaterRunnable(UninstallBroadcastReceiver uninstallReceiver) {
        this.receiver = uninstallReceiver;
    }

    final UninstallBroadcastReceiver receiver;

    public void run() {
        if (RuntimeCheck.IsUIProcess()) {
            SoftMgrCommonPluginDelegate.getSoftMgrPluginModule().initUninstallUpdater();
        }
    }
}
