package com.alterel.hpsharelib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alterel.hpsharelib.base.util.net.NetworkUtil;
import com.alterel.hpsharelib.base.util.system.ComponentUtils;
import com.alterel.hpsharelib.boost.process.util.ProcessInfoHelper;

/**
 * Device helpers shared by the settings code. The channel helpers live in CommendUtils.
 */
public class Commons {

    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final String WEIBO_SITE = "https://weibo.com/";
    /**
     * 512 MiB: 512 * 1024 * 1024 = 536,870,912 bytes; the L keeps the product a long.
     */
    private static final long SMALL_MEMORY_BYTES = 512L * 1024 * 1024;

    /**
     * True on a TCL phone with at most 512 MB of RAM; false when the total is unknown (0).
     */
    public static boolean isTCLSmallMemoryPhone() {
        // Compared case-insensitively, so "tcl" also matches.
        if (!"TCL".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        long total = ProcessInfoHelper.getTotalMemoryByte();
        return total > 0 && total <= SMALL_MEMORY_BYTES;
    }

    /**
     * Opens the Weibo app when it is installed, else the Weibo site in the browser.
     */
    public static void openWeibo(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(WEIBO_PACKAGE);
        // A null launch intent means the app is not installed or has no launcher activity.
        if (launch == null) {
            NetworkUtil.openWebsite(context, WEIBO_SITE);
            return;
        }
        ComponentUtils.startActivity(context, launch);
    }

    /**
     * The channel this build was installed from, as CommendUtils resolves it.
     */
    public static int getRealChannelId() {
        return CommendUtils.getChannelId();
    }

    /**
     * The share of total that part is, in whole percent (rounded down). Throws
     * IllegalArgumentException when total is not positive or part is outside 0..total.
     */
    public static int calcPercentage(long part, long total) {
        if (total <= 0 || part < 0 || part > total) {
            throw new IllegalArgumentException("part = " + part + ", total = " + total);
        }
        // Integer division rounds down, so 2 of 3 gives 66; the result fits in an int because part
        // never exceeds total.
        return (int) (part * 100 / total);
    }

    /**
     * The channel id as a decimal string.
     */
    public static String getChannelId2String() {
        return String.valueOf(CommendUtils.getChannelId());
    }
}
