package com.alterel.junk.util;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Adds one package's cache size, as the package manager reports it, to the running total.
 */
class PackageSizeObserver extends IPackageStatsObserver.Stub {
    /**
     * Shared by every observer of one query. The latch counts one answer per package. The total is
     * atomic because answers arrive on binder threads, possibly at the same time.
     */
    final CountDownLatch latch;
    final AtomicLong total;

    PackageSizeObserver(CountDownLatch latch, AtomicLong total) {
        this.latch = latch;
        this.total = total;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        // A failed or missing answer adds nothing.
        if (succeeded && stats != null) {
            total.addAndGet(stats.cacheSize + stats.externalCacheSize);
        }
        // Counted down on failure too, so the waiting thread is not held until its timeout.
        latch.countDown();
    }
}
