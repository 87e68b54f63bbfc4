package com.cm.plugincluster.common.interfaces.downloader;

import com.cm.plugincluster.common.interfaces.downloader.bean.LoadEvent;

/**
 * Hears every state change of the downloads that the app's DownloadManager runs.
 */
public interface DownLoadListener {

    /**
     * Called once per state change; the event holds the new state.
     */
    void stateChange(LoadEvent event);
}
