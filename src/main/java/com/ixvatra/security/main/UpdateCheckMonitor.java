package com.ixvatra.security.main;

import com.alterel.hpsharelib.utils.MonitorManagerUtil;
import com.ixvatra.security.update.UpdateConfig;

/**
 * Waits for the update check started from the main screen, once: when it leaves an update to
 * offer, the main screen checks it for the resume trigger on the main thread.
 */
class UpdateCheckMonitor implements MonitorManagerUtil.Monitor, Runnable {
    final MainActivity activity;

    UpdateCheckMonitor(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void monitorNotify(int type, Object data) {
        // Other monitor types are ignored and leave this monitor registered.
        if (type != 6) {
            return;
        }
        // Removed on the first type 6 event whether or not an update is pending, so this monitor
        // acts only once.
        MonitorManagerUtil.removeMonitor(6, this);
        if (UpdateConfig.getInstance().getPendingTask() != null) {
            // The check runs on the main screen's handler, not on the notifying thread.
            activity.mHandler.post(this);
        }
    }

    @Override
    public void run() {
        activity.checkPendingUpdate(1);
    }
}
