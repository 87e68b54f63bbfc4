/*
 * Runs the battery receiver's SD card info scan. BatteryPeriodicRunnable starts it on its own
 * thread when the screen is off, and the receiver is reached through that runnable.
 */
package com.drarivik.cleaner.receiver;

class SdCardScanRunnable implements Runnable {
    SdCardScanRunnable(BatteryPeriodicRunnable batteryPeriodicRunnable) {
        this.periodicRunnable = batteryPeriodicRunnable;
    }

    final BatteryPeriodicRunnable periodicRunnable;

    @Override
    public void run() {
        this.periodicRunnable.receiver.scanSdCardInfo();
    }
}
