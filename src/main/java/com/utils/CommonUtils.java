package com.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.alterel.hpsharelib.base.CommendUtils;

/**
 * Device identity helpers used by the about screen and push registration.
 */
public class CommonUtils {

    public static String getAndroidId(Context context) {
        return CommendUtils.getAndroidID(context);
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * The mobile country code of the current network (first three digits of the operator), or "".
     */
    public static String getMCC(Context context) {
        // getNetworkOperator never returns null, so the length check alone covers a missing
        // context, service or operator.
        String operator = getNetworkOperator(context);
        return operator.length() < 3 ? "" : operator.substring(0, 3);
    }

    /**
     * The mobile network code of the current network (the operator's digits after the MCC), or "".
     */
    public static String getMNC(Context context) {
        // Everything after the first three digits is the MNC, whether it has two or three digits:
        // "12345" gives "45".
        String operator = getNetworkOperator(context);
        return operator.length() < 3 ? "" : operator.substring(3);
    }

    /**
     * A null context, no telephony service and a null operator all come back as "".
     */
    private static String getNetworkOperator(Context context) {
        TelephonyManager tm = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        return operator == null ? "" : operator;
    }
}
