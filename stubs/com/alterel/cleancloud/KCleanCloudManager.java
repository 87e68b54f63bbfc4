package com.alterel.cleancloud;

import android.content.Context;

/**
 * Stand-in for the clean-cloud engine, which is not rebuilt here: it keeps the context and glue
 * it is given.
 */
public class KCleanCloudManager {

    private static Context sContext;
    private static KCleanCloudGlue sGlue;

    public static void setApplicationContext(Context context) {
        sContext = context;
    }

    public static void setCleanCloudGlue(KCleanCloudGlue glue) {
        sGlue = glue;
    }

    /**
     * Tells the engine to drop its emergency false-positive signs; the stand-in keeps none.
     */
    public static void notifySmartGetEmergencyFalseSign() {
    }
}
