/*
 * Receives progress messages from a scan task and feeds them into an AlarmReceiver. Each scanned
 * app that is not a system app is added to the receiver's scannedApps collection, and the finish
 * message hands control to onScanCompleted. All handling runs while holding the lock on
 * scannedApps, so onScanCompleted also runs under that lock.
 */
package com.drarivik.cleaner.receiver;

import com.cm.plugincluster.softmgr.beans.InfoData;
import com.cm.plugincluster.softmgr.interfaces.junk.IScanTaskCallback;

class AlarmScanCallback implements IScanTaskCallback {
    AlarmScanCallback(AlarmReceiver alarmReceiver) {
        this.alarmReceiver = alarmReceiver;
    }

    final AlarmReceiver alarmReceiver;

    public void callbackMessage(int action, int progress, int mode,
                                Object msgArgs) {
        synchronized (alarmReceiver.scannedApps) {
            switch (action) {
                // an app has been scanned
                case 5: {
                    InfoData infoData = (InfoData) msgArgs;
                    // Null payloads and system apps are skipped, so this callback adds only
                    // non-system apps to scannedApps.
                    if (infoData != null && !infoData.info.isSystemApp()) {
                        alarmReceiver.scannedApps.add(infoData.info);
                    }
                    break;
                }
                // the scan task has finished
                case 6: {
                    alarmReceiver.onScanCompleted();
                    break;
                }
            }
        }
    }
}
