package com.alterel.loader;

import android.app.Application;
import android.util.Log;

/**
 * Secondary-dex loader for API levels below 21. This build ships a single dex, so loading only
 * records the mode and logs.
 */
public class SubDexLoader {

    private static final String TAG = "SubDexLoader";
    /**
     * Set by prepare and setMode; load only writes them to the log.
     */
    private static char sSeparator;
    private static int sMode = 1;

    public static void prepare(char separator) {
        sSeparator = separator;
    }

    public static void setMode(int mode) {
        sMode = mode;
    }

    /**
     * Loads nothing; the application is not used.
     */
    public static void load(Application application, String processName) {
        Log.d(TAG, "no secondary dex to load in " + processName + " (mode " + sMode + ", separator " + sSeparator + ")");
    }
}
