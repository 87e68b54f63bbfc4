package com.alterel.hpsharelib.base.util;

import android.content.Context;

import com.alterel.hpsharelib.base.CommendUtils;
import com.ixvatra.security.AppEnv;

/**
 * What the shared library needs from the host application: its context and channel.
 */
public class HostHelper {

    public static Context getAppContext() {
        return AppEnv.getContext();
    }

    public static String getPackageName() {
        return getAppContext().getPackageName();
    }

    public static int getChannel() {
        return CommendUtils.getChannelId();
    }
}
