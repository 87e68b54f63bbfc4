package com.alterel.junk.util;

import android.app.AppOpsManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import com.alterel.base.util.concurrent.BackgroundThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The system's own figures for other apps' caches.
 */
public class SysCacheUtils {

    /**
     * Told once, off the main thread, the summed cache size in bytes.
     */
    public interface ICacheSizeCallback {
        void setSize(long cacheSize);
    }

    /**
     * True when the user has granted usage access, which Android O and later require before the
     * storage stats of other apps can be read.
     */
    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Sums the cache sizes of the packages on the background thread; a package that is not
     * installed counts 0.
     */
    public static void getPackageCache(ArrayList<String> packageNames, Context context, ICacheSizeCallback callback) {
        // Copies the list so later changes by the caller do not reach the task, and passes the
        // application context so the task holds no activity.
        BackgroundThread.post(new PackageCacheTask(new ArrayList<String>(packageNames),
                context.getApplicationContext(), callback));
    }

    /**
     * Blocks the calling thread until every package is measured; getPackageCache runs it on the
     * background thread.
     */
    static long queryCacheSize(ArrayList<String> packageNames, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager statsManager = context.getSystemService(StorageStatsManager.class);
            long total = 0;
            for (String packageName : packageNames) {
                try {
                    // Only the default internal volume and the current user are counted.
                    total += statsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName,
                            Process.myUserHandle()).getCacheBytes();
                } catch (PackageManager.NameNotFoundException | IOException e) {
                    // Not installed, or its volume is gone: nothing cached.
                }
            }
            return total;
        }
        return queryLegacyCacheSize(packageNames, context.getPackageManager());
    }

    /**
     * Before O the package manager measures each package and answers on a binder thread.
     */
    private static long queryLegacyCacheSize(ArrayList<String> packageNames, PackageManager packageManager) {
        // One count per package; an empty list returns 0 at once.
        CountDownLatch latch = new CountDownLatch(packageNames.size());
        AtomicLong total = new AtomicLong();
        for (String packageName : packageNames) {
            packageManager.getPackageSizeInfo(packageName, new PackageSizeObserver(latch, total));
        }
        try {
            // After 10 seconds the total so far is returned. Answers that arrive later still add
            // to it, but this call does not see them.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns the partial total.
            Thread.currentThread().interrupt();
        }
        return total.get();
    }
}
