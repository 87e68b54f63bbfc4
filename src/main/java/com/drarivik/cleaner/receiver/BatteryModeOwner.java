package com.drarivik.cleaner.receiver;

import android.os.Handler;
import android.os.Looper;

import com.cm.plugincluster.boost.process.ILowBatteryModeManager;
import com.cm.plugincluster.core.proxy.CoreCommonProxy;

/**
 * Offers the low-battery mode when the battery runs low: the boost plugin's manager shows its
 * toast on the main thread. Without the plugin nothing is shown.
 */
class BatteryModeOwner {

    /**
     * Main-looper handler, because the manager's toast has to be shown from the main thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    void onLowBattery() {
        ILowBatteryModeManager manager = CoreCommonProxy.getLowBatteryModeManager();
        // Null without the boost plugin, and then nothing is posted.
        if (manager != null) {
            handler.post(new OpenToastRunnable(this, manager));
        }
    }
}
