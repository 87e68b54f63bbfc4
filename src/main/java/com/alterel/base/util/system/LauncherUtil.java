package com.alterel.base.util.system;

import android.content.Context;

/**
 * Launcher lookups of the shortcut helper; answers through the host's launcher utility.
 */
public class LauncherUtil {

    /**
     * The package of the default home app, or "" when there is none.
     */
    public static String getLaucherPackageNames(Context context) {
        // The answer comes straight from the host's launcher utility; nothing is cached here.
        return com.alterel.hpsharelib.base.util.system.LauncherUtil.getInst().getCurrentLauncherName(false);
    }
}
