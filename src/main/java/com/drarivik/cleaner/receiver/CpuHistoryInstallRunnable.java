/*
 * Records a package install in the CPU history from a background handler. The true flag marks an
 * install; UninstallTaskRunnable makes the same call with false for removals.
 */
package com.drarivik.cleaner.receiver;

import com.cm.plugincluster.core.proxy.CoreCommonProxy;

class CpuHistoryInstallRunnable implements Runnable {
    CpuHistoryInstallRunnable(UninstallBroadcastReceiver uninstallReceiver, String packageName) {
        this.receiver = uninstallReceiver;
        this.packageName = packageName;
    }

    final UninstallBroadcastReceiver receiver;

    final String packageName;

    @Override
    public void run() {
        CoreCommonProxy.updateCpuHistoryInstalledOrUninstalled(true, this.packageName);
    }
}
