/*
 * Shows the low-battery mode manager's open toast when run. The toast depends only on the manager
 * passed in, not on the stored BatteryModeOwner.
 */
package com.drarivik.cleaner.receiver;

import com.cm.plugincluster.boost.process.ILowBatteryModeManager;

class OpenToastRunnable implements Runnable {
    OpenToastRunnable(BatteryModeOwner batteryModeOwner, ILowBatteryModeManager manager) {
        this.owner = batteryModeOwner;
        batteryModeManager = manager;
    }

    final BatteryModeOwner owner;
    final ILowBatteryModeManager batteryModeManager;

    @Override
    public void run() {
        batteryModeManager.showOpenToast();
    }
}
