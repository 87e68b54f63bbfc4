package com.alterel.hpsharelib.oeam;

import com.alterel.hpsharelib.base.ConfigIniReader;

/**
 * Feature flags of OEM (pre-installed) builds, from the product ini: {@code [cm_cn] flag_oem=1}
 * marks an OEM build, which turns the reminders and floating widget off by default.
 */
public class OEMConfig {

    public static boolean isOEM() {
        // Only the exact string "1" marks an OEM build. A missing value or any other text means a
        // normal build.
        return "1".equals(ConfigIniReader.getInstance().getValue(
                ConfigIniReader.CFG_SECTION_NAME_CM_CN, ConfigIniReader.CFG_KEY_NAME_FLAG_OEM));
    }

    /**
     * All of these are read on every call, with no result kept here.
     */
    public static boolean isSupportShortcut() {
        return !isOEM();
    }

    public static boolean isSupportFloatingWidget() {
        return !isOEM();
    }

    /**
     * The one-tap boost shortcut is a shortcut feature, so OEM builds leave it out too.
     */
    public static boolean isSupportOneTap() {
        return !isOEM();
    }

    /**
     * The home page offers the security scan (not a game entry) in every build.
     */
    public static boolean isSafeNotGameButton() {
        return true;
    }

    public static boolean isSupportMemoryDialog() {
        return !isOEM();
    }

    public static boolean isSupportMemoryReminder() {
        return !isOEM();
    }

    public static boolean isSupportJunkReminder() {
        return !isOEM();
    }

    /**
     * These two are the inverse of the flags above: true in OEM builds.
     */
    public static boolean isJunkReminderNotificationDefaultOff() {
        return isOEM();
    }

    public static boolean isUsingSettingJunkReminderSize() {
        return isOEM();
    }
}
