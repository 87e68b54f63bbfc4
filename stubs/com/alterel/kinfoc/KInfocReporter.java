package com.alterel.kinfoc;

/**
 * Stand-in for the stats reporter's switch (see KInfocClient): allowed by default; when off,
 * KInfocClient drops rows.
 */
public class KInfocReporter {

    private static volatile boolean sReportAllowed = true;

    public static void setReportAllowed(boolean allowed) {
        sReportAllowed = allowed;
    }

    public static boolean isReportAllowed() {
        return sReportAllowed;
    }
}
