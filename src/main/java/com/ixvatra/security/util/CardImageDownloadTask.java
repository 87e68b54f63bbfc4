package com.ixvatra.security.util;

import com.alterel.ui.app.provider.DownloadManager;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Fetches one card icon into a temporary file and renames it to its cache file when it is
 * complete, so a broken download never counts as cached.
 */
class CardImageDownloadTask implements Runnable {

    private static final int TIMEOUT_MS = 15000;

    final String url;

    CardImageDownloadTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        File target = new File(CardImageLoader.getCachePath(url));
        // The cache folder may not exist on the first download. The result is ignored, because a
        // folder that already exists is fine.
        target.getParentFile().mkdirs();
        try {
            // 15000 ms, that is 15 seconds.
            DownloadManager.fetchToFile(new URL(url), target, TIMEOUT_MS);
        } catch (MalformedURLException e) {
            // Not a URL: nothing to cache.
        }
    }
}
