package com.alterel.hpsharelib.base.util;

import android.content.Context;

import com.alterel.hpsharelib.base.CommendUtils;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.ixvatra.security.AppEnv;

/**
 * What the shared library needs from the host application: its context and channel.
 */
public class HostHelper {

    public static Context getAppContext() {
        return AppEnv.getContext();
    }

    public static String getPackageName() {
        // This is the host app's package, taken from AppEnv's context.
        return getAppContext().getPackageName();
    }

    public static int getChannel() {
        return CommendUtils.getChannelId();
    }

    /** When the app was first installed; 0 when that was not recorded. */
    public static long getFirstInstallTime() {
        return ServiceConfigManager.getInstance().getFirstInstallTime();
    }
}
