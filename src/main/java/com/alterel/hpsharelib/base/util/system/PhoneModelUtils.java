package com.alterel.hpsharelib.base.util.system;

import android.os.SystemProperties;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ROM checks from system properties.
 */
public class PhoneModelUtils {

    /**
     * The first run of digits is the major version. "EmotionUI_4.1" gives 4.
     */
    private static final Pattern EMUI_MAJOR = Pattern.compile("(\\d+)");

    /**
     * True on Huawei's EMUI 4 or later: the major version in ro.build.version.emui, such as
     * "EmotionUI_4.1".
     */
    public static boolean isEMUIAbove4() {
        // The property is empty when unset, so devices without it give false.
        Matcher matcher = EMUI_MAJOR.matcher(SystemProperties.get("ro.build.version.emui", ""));
        return matcher.find() && Integer.parseInt(matcher.group(1)) >= 4;
    }
}
