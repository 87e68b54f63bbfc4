package com.alterel.hpsharelib.base.util.io;

import android.os.Environment;

/**
 * Storage figures of the device itself.
 */
public class StorageInfoUtils {

    /**
     * The internal data partition, where apps and their data live.
     */
    public static StorageInfo getDeviceStorageInfo() {
        // Null when the data directory cannot be read, as StorageInfo.of returns.
        return StorageInfo.of(Environment.getDataDirectory().getPath());
    }
}
