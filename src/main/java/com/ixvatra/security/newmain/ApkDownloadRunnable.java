/*
 * Runs the delayed download that ApkUpdateManager.startUpdate posts. It registers the manager's
 * shared listener and starts the download. The returned Uri is stored in the manager so that
 * ApkDownloadListener can match later state events to it.
 */
package com.ixvatra.security.newmain;

import com.alterel.ui.app.provider.DownloadManager;
import com.ixvatra.security.SecurityUtils;

/**
 * 開線程下載apk
 *
 */
class ApkDownloadRunnable implements Runnable {
    
    final ApkUpdateManager host;
    final String apkPath;
    
    ApkDownloadRunnable(final ApkUpdateManager manager, final String path) {
        host = manager;
        apkPath = path;
    }
    
    @Override
    public void run() {
        DownloadManager.getInstance().registerListener(host.downloadListener);
        try {
            host.apkUri = DownloadManager.getInstance().startDownload(host.context, null,
                    SecurityUtils.getAppLabel(host.context), apkPath, host.getApkFileName(), null, 0, false, true, false);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // A failed start leaves no apkUri for the listener to match, so the listener would
            // never remove itself; it is removed here instead.
            DownloadManager.getInstance().unregisterListener(host.downloadListener);
        }
    }
}
