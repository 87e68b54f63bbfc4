package com.alterel.ui.notificationtools.util;

import com.alterel.hpsharelib.base.util.MiuiV5Helper;
import com.alterel.hpsharelib.base.util.system.PhoneModelUtils;

/**
 * Launcher quirks that shape the shortcut intent.
 */
public class LauncherCheckUtil {

    /**
     * MIUI and EMUI 4+ launchers want CATEGORY_LAUNCHER on a shortcut's intent.
     */
    public static boolean needLauncherCategory() {
        // True when either check holds; every other device returns false.
        return MiuiV5Helper.isMiui() || PhoneModelUtils.isEMUIAbove4();
    }
}
