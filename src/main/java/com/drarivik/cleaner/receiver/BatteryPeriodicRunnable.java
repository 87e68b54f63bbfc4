/*
 * Runs one tick of the battery receiver's periodic loop: the check and then the update. While the
 * screen is on it posts the receiver's periodicRunnable again after 30000 ms (30 seconds). With
 * the screen off it stops rescheduling and instead starts a named thread that scans SD card info
 * once. If no PowerManager is returned, neither happens.
 */
package com.drarivik.cleaner.receiver;

import android.content.Context;
import android.os.PowerManager;

import com.alterel.base.util.concurrent.BackgroundThread;

class BatteryPeriodicRunnable implements Runnable {
    BatteryPeriodicRunnable(BatteryInfoReceiver batteryInfoReceiver) {
        this.receiver = batteryInfoReceiver;
    }

    final BatteryInfoReceiver receiver;

    @Override
    public void run() {
        this.receiver.runPeriodicCheck();
        this.receiver.runPeriodicUpdate();
        PowerManager pm = (PowerManager) this.receiver.context.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            if (pm.isScreenOn()) {
                BackgroundThread.postDelayed(this.receiver.periodicRunnable, 30000);
            } else {
                new Thread(new SdCardScanRunnable(this), "ScanSdCardInfoBackground").start();
            }
        }
    }
}
