package com.alterel.ui.notificationtools.util;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.ixvatra.security.AppEnv;

/**
 * Whether the app's notifications are switched off; many ROMs then hide its toasts as well.
 */
public class NotificationStateUtil {

    public static boolean isSuppressed() {
        // areNotificationsEnabled exists only from API 24 (N), so older systems count as not
        // suppressed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        NotificationManager manager = (NotificationManager) AppEnv.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing manager also counts as not suppressed.
        return manager != null && !manager.areNotificationsEnabled();
    }
}
