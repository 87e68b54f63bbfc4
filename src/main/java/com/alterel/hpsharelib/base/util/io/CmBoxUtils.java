package com.alterel.hpsharelib.base.util.io;

import android.os.Environment;

import java.io.File;

/**
 * Paths on shared storage.
 */
public class CmBoxUtils {

    /**
     * The app-specific data folder of a package on shared storage: {@code <external>/Android/data/<pkg>}.
     */
    public static File getAndroidDataFile(String pkg) {
        // Only builds the path. Nothing here creates or checks the folder, so it may not exist.
        return new File(new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data"), pkg);
    }
}
