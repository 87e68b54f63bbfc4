package com.alterel.net.db;

import com.ixvatra.security.AppEnv;

import java.io.File;

/**
 * Where the app keeps its cached files.
 */
public class DbPath {

    /**
     * The folder of cached pictures, {@code <cache>/pictures/}, created when missing; it ends with
     * a separator so that a file name can be appended.
     */
    public static String getPictureParentDir() {
        File dir = new File(AppEnv.getContext().getCacheDir(), "pictures");
        // The result is ignored: it is false also when the folder already exists.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
