package com.cm.plugincluster.common.interfaces.downloader.bean;

/**
 * One state change of a download, as its listeners hear it.
 */
public class LoadEvent {

    /**
     * The download's state at the moment of the change.
     */
    private final DownloadState state;

    public LoadEvent(DownloadState state) {
        this.state = state;
    }

    public DownloadState getState() {
        return state;
    }
}
