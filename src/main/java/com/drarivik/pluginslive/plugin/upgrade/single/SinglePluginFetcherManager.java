package com.drarivik.pluginslive.plugin.upgrade.single;

import android.os.AsyncTask;
import android.util.SparseArray;

/**
 * Hands out one fetcher per plugin, so callers share a running download. A finished fetcher
 * cannot run again and is replaced by a new one.
 */
public class SinglePluginFetcherManager {

    private static SinglePluginFetcherManager sInstance;

    private final SparseArray<SinglePluginFetcher> fetchers = new SparseArray<SinglePluginFetcher>();

    public static synchronized SinglePluginFetcherManager getInstance() {
        if (sInstance == null) {
            sInstance = new SinglePluginFetcherManager();
        }
        return sInstance;
    }

    /**
     * Synchronized, so two callers asking for the same id at once get the same fetcher.
     */
    public synchronized SinglePluginFetcher getFetcher(int pluginId) {
        SinglePluginFetcher fetcher = fetchers.get(pluginId);
        // AsyncTask can run only once, so a finished fetcher is replaced. A pending or running
        // fetcher is returned to every caller for that id.
        if (fetcher == null || fetcher.getStatus() == AsyncTask.Status.FINISHED) {
            fetcher = new SinglePluginFetcher(pluginId);
            fetchers.put(pluginId, fetcher);
        }
        return fetcher;
    }
}
