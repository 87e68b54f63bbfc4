/*
 * Runs a background storage pass for the battery receiver: it prepares the storage scan, then
 * scans SD card info. After that it collects storage data only when StorageService reports that
 * collection is due.
 */
package com.drarivik.cleaner.receiver;

import com.alterel.envcollect.StorageService;

class BatteryScanRunnable implements Runnable {
    BatteryScanRunnable(BatteryInfoReceiver batteryInfoReceiver) {
        this.receiver = batteryInfoReceiver;
    }

    final BatteryInfoReceiver receiver;

    @Override
    public void run() {
        this.receiver.prepareStorageScan();
        this.receiver.scanSdCardInfo();
        if (StorageService.shouldCollect()) {
            StorageService.collect(this.receiver.context);
        }
    }
}
