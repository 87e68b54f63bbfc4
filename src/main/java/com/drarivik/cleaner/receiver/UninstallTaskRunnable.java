/*
 * Handles the background part of a full package removal. It records the uninstall in CPU history
 * with a false flag. Then, only if the plugin's uninstall updater is not initialized yet, it
 * schedules that init and runs the receiver's cleanup. When the updater is already initialized,
 * the scan for leftover files and the local service notice are not run from here.
 */
package com.drarivik.cleaner.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cm.plugincluster.core.proxy.CoreCommonProxy;
import com.cm.plugincluster.softmgr.plugin.SoftMgrCommonPluginDelegate;

class UninstallTaskRunnable implements Runnable {
    UninstallTaskRunnable(UninstallBroadcastReceiver uninstallReceiver, String packageName, Context context, Intent intent) {
        this.receiver = uninstallReceiver;
        this.packageName = packageName;
        this.context = context;
        this.intent = intent;
    }

    final UninstallBroadcastReceiver receiver;

    final String packageName;
    final Context context;
    final Intent intent;

    public void run() {
        Log.e(UninstallBroadcastReceiver.TAG, "BackgroundThread");

        CoreCommonProxy.updateCpuHistoryInstalledOrUninstalled(false, this.packageName);

        if (!SoftMgrCommonPluginDelegate.getSoftMgrPluginModule().isUninstallUpdaterInit()) {
            this.receiver.scheduleUninstallUpdaterInit();
            this.receiver.onUninstallCleanup(this.context, this.packageName, this.intent);
        }
    }
}
