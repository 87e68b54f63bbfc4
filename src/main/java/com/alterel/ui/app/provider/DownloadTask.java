package com.alterel.ui.app.provider;

import android.net.Uri;

import java.io.File;
import java.net.URL;

/**
 * Runs one download of the DownloadManager: fetches the URL into a temporary file beside the
 * target and renames it into place, so the target only ever exists complete.
 */
class DownloadTask implements Runnable {

    /**
     * 30,000 ms for connecting and for each read, not for the whole download.
     */
    private static final int TIMEOUT_MS = 30000;

    final DownloadManager manager;
    final String url;
    final URL address;
    final File target;
    final Uri uri;

    DownloadTask(DownloadManager manager, String url, URL address, File target, Uri uri) {
        this.manager = manager;
        this.url = url;
        this.address = address;
        this.target = target;
        this.uri = uri;
    }

    @Override
    public void run() {
        // Reported on the worker, so a download stays pending until the earlier ones finish.
        manager.setState(url, uri, DownloadManager.STATE_RUNNING);
        boolean done = DownloadManager.fetchToFile(address, target, TIMEOUT_MS);
        manager.setState(url, uri, done ? DownloadManager.STATE_SUCCESS : DownloadManager.STATE_FAILED);
    }
}
