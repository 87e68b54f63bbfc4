/*
 * Asks the low-battery notifier whether the current static battery level calls for its notice and,
 * if so, triggers a boost scan; a missing notifier skips both. Unlike the same branch in
 * BatteryUpdateRunnable, it does not first compare the level with LOW_BATTERY_LEVEL.
 */
package com.drarivik.cleaner.receiver;

import com.cm.plugincluster.boost.process.ILowBatteryNotify;
import com.cm.plugincluster.core.proxy.CoreCommonProxy;

class LowBatteryNotifyRunnable implements Runnable {
    LowBatteryNotifyRunnable(BatteryInfoReceiver batteryInfoReceiver) {
        this.receiver = batteryInfoReceiver;
    }

    final BatteryInfoReceiver receiver;

    public void run() {
        ILowBatteryNotify lowBatteryNotify = CoreCommonProxy.getLowBatteryNotify();
        if (lowBatteryNotify != null &&
                lowBatteryNotify.isNeedShowLowBatteryNotify(BatteryInfoReceiver.batteryLevel)) {
            lowBatteryNotify.boostScan();
        }
    }

}
