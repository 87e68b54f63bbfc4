package com.alterel.notificationclean;

import com.alterel.hpsharelib.configmanager.UIConfigManager;
import com.ixvatra.security.AppEnv;

/**
 * Rules of the notification cleaner's guide on the home page: the feature is on, and the tip that
 * asks to open it again shows once.
 */
public class NotificationCleanGuide {

    private static final String REPEAT_TIPS_SHOWN = "notification_clean_repeat_tips_shown";

    /**
     * Always on.
     */
    public static boolean isFeatureEnabled() {
        return true;
    }

    /**
     * The value is 0 until markRepeatTipsShown sets 1, so a missing key counts as not shown.
     */
    public static boolean shouldShowRepeatTips() {
        return UIConfigManager.getInstanse(AppEnv.getContext()).getIntValue(REPEAT_TIPS_SHOWN, 0) == 0;
    }

    /**
     * Nothing here clears it, so once set the tip never shows again.
     */
    public static void markRepeatTipsShown() {
        UIConfigManager.getInstanse(AppEnv.getContext()).setIntValue(REPEAT_TIPS_SHOWN, 1);
    }
}
