/*
 * Adds a newly installed package's name to the notification package list on a background handler.
 * The uninstall receiver posts it only for fresh installs. Any exception from the list manager is
 * logged under the receiver's tag instead of reaching the handler's thread.
 */
package com.drarivik.cleaner.receiver;

import com.alterel.hpsharelib.utils.Logger;
import com.alterel.notificationclean.manager.NotificationPkgListManager;

class AddPkgNotifyRunnable implements Runnable {
    AddPkgNotifyRunnable(UninstallBroadcastReceiver uninstallReceiver, String packageName) {
        this.receiver = uninstallReceiver;
        this.packageName = packageName;
    }

    final UninstallBroadcastReceiver receiver;
    final String packageName;

    public void run() {
        try {
            NotificationPkgListManager.getInstance().addPkgNameToNotificationList(this.packageName);
        } catch (Exception e) {
            Logger.e(UninstallBroadcastReceiver.TAG, e.getMessage());
        }
    }
}
