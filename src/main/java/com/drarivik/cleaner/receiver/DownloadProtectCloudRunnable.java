/*
 * Runs the download-protection helper's cloud control step when the proxy returns a helper; with
 * no helper the run does nothing. DownloadProtectVersionRunnable runs this same step and adds
 * version control after it.
 */
package com.drarivik.cleaner.receiver;

import com.cm.plugincluster.core.proxy.CoreCommonProxy;
import com.cm.plugincluster.security.IDownloadProtectAssist;

class DownloadProtectCloudRunnable implements Runnable {
    DownloadProtectCloudRunnable(BatteryInfoReceiver batteryInfoReceiver) {
        this.receiver = batteryInfoReceiver;
    }

    final BatteryInfoReceiver receiver;

    @Override
    public void run() {
        IDownloadProtectAssist downloadProtectAssist = CoreCommonProxy.getDownloadProtectAssist();
        if (downloadProtectAssist != null) {
            downloadProtectAssist.cloudControl();
        }
    }
}
