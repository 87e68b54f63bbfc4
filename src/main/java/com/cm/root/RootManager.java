package com.cm.root;

import java.io.File;

/**
 * Tells whether the phone is rooted, by looking for an {@code su} binary where root kits put it.
 */
public class RootManager {

    /**
     * Checked in order; the first su file found answers true.
     */
    private static final String[] SU_DIRS = {
            "/system/bin", "/system/xbin", "/sbin", "/vendor/bin", "/su/bin"};

    private static RootManager sInstance;

    public static synchronized RootManager getInstance() {
        if (sInstance == null) {
            sInstance = new RootManager();
        }
        return sInstance;
    }

    public boolean isMobileRoot() {
        for (String dir : SU_DIRS) {
            // Existence only: the file is neither run nor checked for permissions.
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
