package com.utils;

import android.content.Context;

import com.alterel.hpsharelib.base.CommendUtils;

/**
 * Device identity helpers used by the about screen and push registration.
 */
public class CommonUtils {

    public static String getAndroidId(Context context) {
        return CommendUtils.getAndroidID(context);
    }
}
