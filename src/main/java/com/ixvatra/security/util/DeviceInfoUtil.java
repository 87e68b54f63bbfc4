/*
 * Each getter reads one fact on demand from the app context, the telephony service, Build or the
 * default locale; nothing is cached, so each call reflects the current state, such as a locale
 * changed since the last report.
 */
package com.ixvatra.security.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.alterel.hpsharelib.base.CommendUtils;
import com.alterel.hpsharelib.base.util.HostHelper;
import com.ixvatra.security.MoEnvContextUtil;
import com.utils.CommonUtils;

import java.util.Locale;

/**
 * Device facts for the push reports, read from the app context; each is "" when unknown.
 */
public class DeviceInfoUtil {

    public static String getAndroidId() {
        return nonNull(CommendUtils.getAndroidID(HostHelper.getAppContext()));
    }

    public static String getVersionCode() {
        // The helper answers -1 when no version code is known, which becomes "" here; e.g. 312
        // becomes "312".
        int code = MoEnvContextUtil.getVersionCode(HostHelper.getAppContext());
        return code == -1 ? "" : String.valueOf(code);
    }

    public static String getMcc() {
        return CommonUtils.getMCC(HostHelper.getAppContext());
    }

    public static String getMnc() {
        return CommonUtils.getMNC(HostHelper.getAppContext());
    }

    /**
     * The IMEI, or "" when the app may not read the phone state.
     */
    public static String getDeviceId() {
        TelephonyManager tm = (TelephonyManager) HostHelper.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // The telephony call throws SecurityException rather than returning null when the
            // permission is missing, so both paths end in "".
            return tm == null ? "" : nonNull(tm.getDeviceId());
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getOsVersion() {
        return nonNull(Build.VERSION.RELEASE);
    }

    public static String getBrand() {
        return nonNull(Build.BRAND);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Empty when the default locale names no country, e.g. a plain "en" locale.
     */
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
