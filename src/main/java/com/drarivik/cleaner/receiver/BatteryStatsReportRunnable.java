/*
 * Closes a battery-drain recording that BatteryUpdateRunnable started. If the recorded span is too
 * short or a level is out of range, it discards the data with reset. Otherwise it writes the start
 * and end levels, the times converted from milliseconds to seconds, and commits.
 */
package com.drarivik.cleaner.receiver;

import com.alterel.battery.BatteryInfoRecorder;
import com.alterel.hpsharelib.base.util.debug.Logg;

class BatteryStatsReportRunnable implements Runnable {
    BatteryStatsReportRunnable(BatteryInfoReceiver batteryInfoReceiver) {
        this.receiver = batteryInfoReceiver;
    }

    final BatteryInfoReceiver receiver;

    @Override
    public void run() {
        // Resets when the level dropped by less than one point, when under 10000 ms have passed,
        // or when either level is above 100. Example: a start of 80, a current level of 75 and 60
        // s elapsed commits a 5-point drop.
        if (this.receiver.recordStartLevel - BatteryInfoReceiver.batteryLevel < 1 ||
                System.currentTimeMillis() - this.receiver.recordStartTime < 10000 ||
                BatteryInfoReceiver.batteryLevel > 100 ||
                this.receiver.recordStartLevel > 100) {
            Logg.i("For Testing : reset batteryinfo");
            BatteryInfoRecorder.getInstance().reset(true);
        } else {
            BatteryInfoRecorder.getInstance().setEndLevel(BatteryInfoReceiver.batteryLevel);
            BatteryInfoRecorder.getInstance().setEndTimeSeconds(System.currentTimeMillis() / 1000);
            BatteryInfoRecorder.getInstance().setStartLevel(this.receiver.recordStartLevel);
            BatteryInfoRecorder.getInstance().setStartTimeSeconds(this.receiver.recordStartTime / 1000);
            BatteryInfoRecorder.getInstance().commit();
        }
    }
}
