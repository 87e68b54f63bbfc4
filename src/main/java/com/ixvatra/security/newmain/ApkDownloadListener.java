package com.ixvatra.security.newmain;

import com.alterel.ui.app.provider.DownloadManager;
import com.cm.plugincluster.common.interfaces.downloader.DownLoadListener;
import com.cm.plugincluster.common.interfaces.downloader.bean.LoadEvent;

/**
 * 下載状態回調對象
 *
 */
class ApkDownloadListener implements DownLoadListener {
    
    final ApkUpdateManager host;
    
    ApkDownloadListener(ApkUpdateManager manager) {
        host = manager;
    }

    @Override
    public void stateChange(LoadEvent event) {
        // Events are ignored unless their URI equals the one stored for this download, so other
        // downloads never trigger this.
        if (host.apkUri != null && event.getState().getUri() != null
                && host.apkUri.equals(event.getState().getUri())) {
            // On success, the listener is removed and the previously recorded APK file is deleted.
            if (event.getState().getState() == DownloadManager.STATE_SUCCESS) {
                DownloadManager.getInstance().unregisterListener(host.downloadListener);
                host.deleteLastDownloadedApk();
            }
            // On failure, the listener is removed and no files are touched.
            if (event.getState().getState() == DownloadManager.STATE_FAILED) {
                DownloadManager.getInstance().unregisterListener(host.downloadListener);
            }
        }
    }
}
