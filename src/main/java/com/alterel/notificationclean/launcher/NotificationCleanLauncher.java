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

    /**
     * Named by string, so this class compiles without the module. setClassName uses the context's
     * package, so the activity must belong to this app.
     */
    private static final String GUIDE_ACTIVITY =
            "com.alterel.notificationclean.ui.NotificationCleanGuideActivity";
    private static final String BLACK_LIST_ACTIVITY =
            "com.alterel.notificationclean.ui.NotificationCleanBlackListActivity";
    private static final String DISTURB_SETTING_ACTIVITY =
            "com.alterel.notificationclean.ui.NotificationDisturbSettingActivity";

    private static final NotificationCleanLauncher INSTANCE = new NotificationCleanLauncher();

    public static NotificationCleanLauncher getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the module's guide, which explains notification cleaning and asks to switch it on.
     */
    public void startNotificationGuideActivity(Context context, int from) {
        start(context, GUIDE_ACTIVITY, from);
    }

    /**
     * Opens the list of the notifications the module has cleaned away.
     */
    public void startNotificationBlackListActivity(Context context, int from) {
        start(context, BLACK_LIST_ACTIVITY, from);
    }

    /**
     * Opens the module's settings: which apps' notifications are cleaned.
     */
    public void startNotificationDisturbSettingActivity(Context context, int from) {
        start(context, DISTURB_SETTING_ACTIVITY, from);
    }

    /**
     * Every screen gets the int extra EXTRA_FROM with the caller's code.
     */
    private void start(Context context, String activity, int from) {
        Intent intent = new Intent().setClassName(context, activity).putExtra(EXTRA_FROM, from);
        ComponentUtils.startActivity(context, intent);
    }
}
