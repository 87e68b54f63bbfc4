package com.ixvatra.security.newmain.junk;

import com.alterel.configmanager.AppConfig;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;

/**
 * Age checks for the home junk card: how long ago the app was installed and the junk last cleaned.
 */
public class InstallTimeChecker {

    /** When the junk was last cleaned, written by the junk screen; 0 until then. */
    static final String JUNK_CLEAN_TIME_FOR_NEW_MAIN_HEADER = "junk_clean_time_for_new_main_header";
    /**
     * 3 days × 24 h × 60 min × 60 s × 1000 ms = 259,200,000 ms.
     */
    private static final long THREE_DAYS = 3 * 24 * 60 * 60 * 1000L;

    /**
     * An unknown install time (0) counts as long ago.
     */
    public static boolean isInstalledOverThreeDays() {
        return System.currentTimeMillis() - AppConfig.getInstance().getFirstInstallTime() > THREE_DAYS;
    }

    /**
     * 0 is the unset value, so a clean stored at time 0 reads as never cleaned.
     */
    public static boolean hasJunkHeaderTime() {
        return getJunkCleanTime() != 0;
    }

    /**
     * True when the last clean is more than three days old, or the junk was never cleaned.
     */
    public static boolean isJunkHeaderExpired() {
        // If the clock is set back before the stored time, the age is negative, which counts as
        // not expired.
        return System.currentTimeMillis() - getJunkCleanTime() > THREE_DAYS;
    }

    private static long getJunkCleanTime() {
        return ServiceConfigManager.getInstance().getLongValue(JUNK_CLEAN_TIME_FOR_NEW_MAIN_HEADER, 0L);
    }
}
