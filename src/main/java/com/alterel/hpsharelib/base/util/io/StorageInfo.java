package com.alterel.hpsharelib.base.util.io;

import android.os.StatFs;

/**
 * Size of one storage volume in bytes: its total and the part still free for the app.
 */
public class StorageInfo {

    public long allSize;
    public long freeSize;

    public StorageInfo(long allSize, long freeSize) {
        this.allSize = allSize;
        this.freeSize = freeSize;
    }

    /**
     * The sizes of the volume that holds the path, or null when the path cannot be read.
     */
    public static StorageInfo of(String path) {
        // StatFs throws IllegalArgumentException for a path it cannot stat. Callers then get null
        // and must check for it.
        try {
            StatFs statFs = new StatFs(path);
            // Available bytes are those the app may use, which can be fewer than the free bytes.
            return new StorageInfo(statFs.getTotalBytes(), statFs.getAvailableBytes());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
