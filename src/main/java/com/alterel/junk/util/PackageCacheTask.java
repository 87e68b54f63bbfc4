/*
 * Runs one cache-size query off the caller's thread: SysCacheUtils hands it a copied package list
 * and the application context, and run sums the packages' cache bytes and passes the total to the
 * callback once. A null callback drops the result.
 */
package com.alterel.junk.util;

import android.content.Context;

import java.util.ArrayList;

/**
 * Measures the packages' caches on the background thread and tells the callback once.
 */
class PackageCacheTask implements Runnable {
    final ArrayList<String> packageNames;
    final Context context;
    final SysCacheUtils.ICacheSizeCallback callback;

    PackageCacheTask(ArrayList<String> packageNames, Context context, SysCacheUtils.ICacheSizeCallback callback) {
        this.packageNames = packageNames;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        long size = SysCacheUtils.queryCacheSize(packageNames, context);
        if (callback != null) {
            callback.setSize(size);
        }
    }
}
