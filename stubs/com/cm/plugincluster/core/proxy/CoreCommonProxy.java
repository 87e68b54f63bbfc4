package com.cm.plugincluster.core.proxy;

import android.util.Log;

import com.cm.plugincluster.boost.process.ILowBatteryModeManager;
import com.cm.plugincluster.boost.process.ILowBatteryNotify;
import com.cm.plugincluster.security.IDownloadProtectAssist;

/**
 * Stand-in for the proxy to the core plugin. The plugin is not installed, so it hands in no
 * modules (null), is not in security mode, and only logs the CPU history changes and the contact
 * backup recommendation window it would record.
 */
public class CoreCommonProxy {

    private static final String TAG = "CoreCommonProxy";

    public static ILowBatteryNotify getLowBatteryNotify() {
        return null;
    }

    public static ILowBatteryModeManager getLowBatteryModeManager() {
        return null;
    }

    public static IDownloadProtectAssist getDownloadProtectAssist() {
        return null;
    }

    public static void updateCpuHistoryInstalledOrUninstalled(boolean installed, String pkg) {
        Log.d(TAG, "cpu history " + (installed ? "installed " : "uninstalled ") + pkg);
    }

    public static boolean getFlagIsInSecurity() {
        return false;
    }

    public static void setInContactBackupRecommendDuration(boolean inDuration) {
        Log.d(TAG, "contact backup recommend duration " + inDuration);
    }
}
