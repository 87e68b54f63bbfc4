package com.drarivik.pluginslive.plugin.upgrade.process;

import android.util.Log;

/**
 * Plugin upgrade run by the {@code :reboot} process; nothing is upgradable in this build.
 */
public class UpgradeProcess {

    public static void start() {
        // Logs and returns; nothing is downloaded or installed here.
        Log.d("UpgradeProcess", "nothing to upgrade");
    }
}
