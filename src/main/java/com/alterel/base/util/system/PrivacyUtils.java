/*
 * Provides privacy-related helpers: aligning a timestamp to a local-time day, testing whether an
 * installed package carries a system flag, and reading the default SMS app's package name through
 * reflection. The methods do not depend on each other. The only shared state is the two unit
 * constants, and UNIT_DAY is computed from UNIT_MINUTE in declaration order.
 */
package com.alterel.base.util.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixvatra.security.AppEnv;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

/**
 * 隐私保护工具
 */
public class PrivacyUtils {

    /** minute 对应的毫秒 */
    public static long UNIT_MINUTE = 1000 * 60;
    /** day 对应的毫秒 */
    public static long UNIT_DAY = UNIT_MINUTE * 60 * 24;
    
    /**
     * getTimezoneOffset gives UTC minus local time in minutes, so at UTC+8 it is -480 and the
     * subtraction adds 8 hours before flooring.
     */
    public static long alignDay(long time) {
        Date date = new Date(time);
        // Example at UTC+8: time 57,600,000 becomes 86,400,000 after the shift and floors to
        // 86,400,000 (day 1). The result is the local day's start, expressed on the UTC scale and
        // not shifted back.
        return (time - date.getTimezoneOffset() * UNIT_MINUTE) / UNIT_DAY * UNIT_DAY;
    }
    
    /**
     * Returns false both for ordinary apps and for package names that cannot be found; the lookup
     * failure is only printed.
     */
    public static boolean isSystemApp(Context context, String pkgName) {
        boolean isSystem = false;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            // An app counts as system if either FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP is set, so
            // updated preinstalled apps are included.
            if (((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                    && ((pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)) {
                isSystem = false;
            } else {
                isSystem = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isSystem;
    }

    public static String getDefaultSMSPkgName(Context context) {
        try {
            Context appCtx = context;
            // A null context falls back to the global application context from AppEnv.
            if (appCtx == null){
                appCtx = AppEnv.getAppContext().getApplicationContext();
            }
            // Telephony.Sms.getDefaultSmsPackage is reached by reflection, so on platforms without
            // it the ClassNotFoundException or NoSuchMethodException path returns null.
            Class<?> smsClass = Class.forName("android.provider.Telephony$Sms");
            Method getDefaultSmsPackage = smsClass.getDeclaredMethod("getDefaultSmsPackage", Context.class);
            getDefaultSmsPackage.setAccessible(true);
            Object obj = getDefaultSmsPackage.invoke(null, appCtx);
            // Returns null when the platform reports no default SMS app.
            return obj != null ? obj.toString() : null;

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Every caught reflection failure ends here, so callers must treat null as "unknown".
        return null;
    }
}
