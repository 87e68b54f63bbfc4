package com.alterel.ui.app.provider;

import com.cm.plugincluster.common.interfaces.downloader.bean.LoadEvent;

/**
 * Hands one state change of a download to the DownloadManager's listeners.
 */
class DownloadNotifyRunnable implements Runnable {

    final DownloadManager manager;
    final LoadEvent event;

    DownloadNotifyRunnable(DownloadManager manager, LoadEvent event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public void run() {
        // Runs on the background thread, so listeners get each change off the downloading thread.
        manager.notifyListeners(event);
    }
}
