/*
 * Starts a battery-drain recording by stamping the receiver's start time and level, setting the
 * static recordStarted flag and starting the recorder. BatteryStatsReportRunnable later commits or
 * resets that recording. When the level is below LOW_BATTERY_LEVEL, it also asks the low-battery
 * notifier, if one exists, whether its notice is due, and then triggers a boost scan.
 */
package com.drarivik.cleaner.receiver;

import com.alterel.battery.BatteryInfoRecorder;
import com.cm.plugincluster.boost.process.ILowBatteryNotify;
import com.cm.plugincluster.core.proxy.CoreCommonProxy;

class BatteryUpdateRunnable implements Runnable {
    BatteryUpdateRunnable(BatteryInfoReceiver batteryInfoReceiver) {
        this.receiver = batteryInfoReceiver;
    }

    final BatteryInfoReceiver receiver;

    @Override
    public void run() {
        this.receiver.recordStartTime = System.currentTimeMillis();
        this.receiver.recordStartLevel = BatteryInfoReceiver.batteryLevel;
        BatteryInfoReceiver.recordStarted = true;
        BatteryInfoRecorder.getInstance().startRecord();
        if (BatteryInfoReceiver.batteryLevel < BatteryInfoReceiver.LOW_BATTERY_LEVEL) {
            ILowBatteryNotify lowBatteryNotify = CoreCommonProxy.getLowBatteryNotify();
            if (lowBatteryNotify != null &&
                    lowBatteryNotify.isNeedShowLowBatteryNotify(BatteryInfoReceiver.batteryLevel)) {
                lowBatteryNotify.boostScan();
            }
        }
    }
}
