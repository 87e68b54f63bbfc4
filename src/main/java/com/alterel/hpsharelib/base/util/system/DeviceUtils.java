package com.alterel.hpsharelib.base.util.system;

import android.app.ActionBar;
import android.content.Context;
import android.os.Build;

import com.alterel.base.util.system.DimenUtils;
import com.alterel.hpsharelib.base.util.MiuiV5Helper;

/**
 * Device facts the screens ask for: the vendor ROM and display density conversions.
 */
public class DeviceUtils {

    public static boolean isMiui() {
        return MiuiV5Helper.isMiui();
    }

    /**
     * True on a Meizu phone with a SmartBar: its ActionBar has {@code setTabsShowAtBottom}.
     */
    public static boolean hasSmartBar() {
        // The manufacturer is checked first, so other devices skip the reflective lookup.
        if (!"Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        try {
            // getMethod finds only public methods, and the stock ActionBar has none of this name,
            // so its presence marks the vendor build.
            ActionBar.class.getMethod("setTabsShowAtBottom", boolean.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    public static int dip2px(Context context, float dpValue) {
        return DimenUtils.dp2px(context, dpValue);
    }
}
