package ks.cm.antivirus.module.locker;

import android.content.Context;
import android.content.Intent;

import com.alterel.hpsharelib.base.util.system.ComponentUtils;
import com.ixvatra.security.AppEnv;

/**
 * Stand-in for the locker module's helper. The module is not installed here, so the locker is
 * neither installed nor enabled and may be offered; opening it starts the stand-in of its screen.
 */
public class LockerHelper {

    /** Int extra: where the locker was opened from. */
    public static final String EXTRA_FROM = "from";

    private static final String LOCKER_ACTIVITY =
            "com.cmlocker.core.settings.KMessageNotifySettingActivity";

    public static boolean canPromote(int from) {
        return true;
    }

    public static boolean isLockerEnabled() {
        return false;
    }

    public static boolean isLockerInstalled() {
        return false;
    }

    public static void openLocker(int from) {
        Context context = AppEnv.getContext();
        Intent intent = new Intent().setClassName(context, LOCKER_ACTIVITY)
                .putExtra(EXTRA_FROM, from);
        ComponentUtils.startActivity(context, intent);
    }
}
