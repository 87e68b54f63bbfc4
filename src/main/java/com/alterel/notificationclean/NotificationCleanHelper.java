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
        return OEMConfig.isOEM();
    }
}
