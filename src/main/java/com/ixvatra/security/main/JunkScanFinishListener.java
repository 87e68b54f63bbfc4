package com.ixvatra.security.main;

import com.alterel.base.util.concurrent.BackgroundThread;

/**
 * Waits for the controller's junk scan to finish, then posts the junk notification.
 */
class JunkScanFinishListener implements JunkScanController.ScanSizeListener {
    final JunkScanController owner;
    final int showType;

    JunkScanFinishListener(JunkScanController owner, int showType) {
        this.owner = owner;
        this.showType = showType;
    }

    @Override
    public void notify(long bytes, boolean finished) {
        // Progress reports are ignored; only the finished report posts, and the notification is
        // built off the main thread.
        if (finished) {
            BackgroundThread.post(new JunkNotifyRunnable(owner, owner.context, showType));
        }
    }
}
