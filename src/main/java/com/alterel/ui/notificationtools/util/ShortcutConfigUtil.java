package com.alterel.ui.notificationtools.util;

import com.alterel.hpsharelib.base.util.MiuiV5Helper;

/**
 * Rules for recording a shortcut as added after the install broadcast.
 */
public class ShortcutConfigUtil {

    /**
     * MIUI asks the user before adding, so the broadcast alone may add nothing there.
     */
    public static boolean shouldMarkAdded() {
        // False on MIUI, where the user can still decline the shortcut.
        return !MiuiV5Helper.isMiui();
    }
}
