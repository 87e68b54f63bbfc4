package com.cm.plugincluster.common.interfaces.downloader.bean;

import android.net.Uri;

/**
 * The state of one download: the Uri of its file and its state code (0 unknown,
 * 1 pending, 2 running, 3 done, 5 failed).
 */
public class DownloadState {

    private final Uri uri;
    /**
     * A code from the list above, compared by value; there is no enum.
     */
    private final int state;

    public DownloadState(Uri uri, int state) {
        this.uri = uri;
        this.state = state;
    }

    public Uri getUri() {
        return uri;
    }

    public int getState() {
        return state;
    }
}
