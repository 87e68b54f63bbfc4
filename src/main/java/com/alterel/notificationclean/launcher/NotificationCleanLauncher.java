package com.alterel.notificationclean.launcher;

import android.content.Context;
import android.content.Intent;

import com.alterel.hpsharelib.base.util.system.ComponentUtils;

/**
 * Opens the screens of the notification-clean module.
 */
public class NotificationCleanLauncher {

    /** Int extra: where the screen was opened from (NotificationCleanDefine's codes). */
    public static final String EXTRA_FROM = "from";

    private static final String GUIDE_ACTIVITY =
            "com.alterel.notificationclean.ui.NotificationCleanGuideActivity";

    private static final NotificationCleanLauncher INSTANCE = new NotificationCleanLauncher();

    public static NotificationCleanLauncher getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the module's guide, which explains notification cleaning and asks to switch it on.
     */
    public void startNotificationGuideActivity(Context context, int from) {
        Intent intent = new Intent().setClassName(context, GUIDE_ACTIVITY)
                .putExtra(EXTRA_FROM, from);
        ComponentUtils.startActivity(context, intent);
    }
}
