package com.drarivik.notificationlib.notificationhelper;

import android.content.Context;
import android.provider.Settings;

/**
 * Notification-listener access of this app.
 */
public class NotificationServiceUtil {

    /**
     * True when the user has granted this package notification-listener access.
     */
    public static boolean IsNotificationServiceEnable(Context context) {
        if (context == null) {
            return false;
        }
        // Secure setting listing the enabled listener components, each as package/class.
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // The slash stops a longer package name that starts with ours from matching, e.g. com.ab
        // against com.a.
        return listeners != null && listeners.contains(context.getPackageName() + "/");
    }
}
