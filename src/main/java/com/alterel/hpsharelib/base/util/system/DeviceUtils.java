package com.alterel.hpsharelib.base.util.system;

import android.content.Context;

import com.alterel.hpsharelib.base.util.MiuiV5Helper;

/**
 * Device facts the screens ask for: the vendor ROM and display density conversions.
 */
public class DeviceUtils {

    public static boolean isMiui() {
        return MiuiV5Helper.isMiui();
    }

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
