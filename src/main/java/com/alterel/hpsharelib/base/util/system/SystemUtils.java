/*
 * Tells whether this app holds a permission, asking the application context with the process's own
 * pid and uid.
 */
package com.alterel.hpsharelib.base.util.system;

import android.content.pm.PackageManager;
import android.os.Process;

import com.ixvatra.security.AppEnv;

/**
 * System checks on the application context.
 */
public class SystemUtils {

    public static boolean simpleCheckSelfPermission(String permission) {
        return AppEnv.getContext().checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
