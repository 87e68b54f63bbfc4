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
            // On state 3, the listener is removed and the previously recorded APK file is deleted.
            if (event.getState().getState() == 3) {
                DownloadManager.getInstance().unregisterListener(host.downloadListener);
                host.deleteLastDownloadedApk();
            }
            // On state 5, the listener is removed and no files are touched.
            if (event.getState().getState() == 5) {
                DownloadManager.getInstance().unregisterListener(host.downloadListener);
            }
        }
    }
}
