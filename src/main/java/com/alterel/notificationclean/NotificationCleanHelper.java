package com.alterel.notificationclean;

import com.alterel.hpsharelib.oeam.OEMConfig;

/**
 * Rules of the notification-clean feature.
 */
public class NotificationCleanHelper {

    /**
     * OEM builds keep notification cleaning off unless the user turns it on.
     */
    public static boolean shouldDisableByDefault() {
        // True on every OEM build; other builds leave the feature on by default.
        return OEMConfig.isOEM();
    }

    /**
     * Whether the notification cleaner's own module is installed; this build does not carry it
     * (its screens here are stand-ins).
     */
    public static boolean isInstalled() {
        return false;
    }
}
