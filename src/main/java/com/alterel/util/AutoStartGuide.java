package com.alterel.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;

import com.alterel.base.util.ui.HeadRedBtn;
import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.base.util.system.DeviceUtils;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.configmanager.UIConfigManager;
import com.alterel.hpsharelib.ui.dlg.alert.MyAlertDialog;
import com.yh.android.cooler.R;

/**
 * Guides the user to let the app start by itself: a dialog whose button opens the app's system
 * details page. Each guide type (the place that asks) is shown once.
 */
public class AutoStartGuide {

    /**
     * The type number is appended to this prefix, e.g. auto_start_guide_shown_20. A stored 1 means
     * shown; 0 or no entry means not shown.
     */
    private static final String GUIDE_SHOWN_KEY = "auto_start_guide_shown_";
    /** The guide types the main screen shows on the back key. */
    private static final byte TYPE_BACK_KEY = 20;
    /**
     * Has its own flag, apart from TYPE_BACK_KEY, so each guide is shown once independently.
     */
    private static final byte TYPE_DOZE_WHITE_LIST = 21;

    private static final AutoStartGuide INSTANCE = new AutoStartGuide();

    public static AutoStartGuide getInstance() {
        return INSTANCE;
    }

    /**
     * True while the activity is alive and the guide of this type has not been shown.
     */
    public boolean shouldGuide(Activity activity, int type) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // Reads the same key that isShown reads for a byte type of equal value.
        return UIConfigManager.getInstanse(activity).getIntValue(GUIDE_SHOWN_KEY + type, 0) == 0;
    }

    /**
     * Due once on a ROM with its own auto-start manager (MIUI, vivo) while auto-start is not on.
     */
    public boolean isNeedOpenPermissionGuide() {
        Context context = HostHelper.getAppContext();
        // All three must hold. Once the back-key guide has been shown, this is false for good.
        return hasAutoStartManager() && !ServiceConfigManager.getInstance().getAutoStartPermissionOpen()
                && !isShown(context, TYPE_BACK_KEY);
    }

    public void openPermissionGuideDialog(Activity activity) {
        guideAutoStartWithDialog(activity, TYPE_BACK_KEY);
    }

    /**
     * Due once on such a ROM from Android 6 on, while the app is still under battery
     * optimization (Doze).
     */
    public boolean isNeedOpenDozeWhiteListPermissionGuide() {
        Context context = HostHelper.getAppContext();
        // isIgnoringBatteryOptimizations exists only from API 23 (M), so older systems never get
        // this guide.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !hasAutoStartManager() || isShown(context, TYPE_DOZE_WHITE_LIST)) {
            return false;
        }
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager means no guide.
        return power != null && !power.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public void openDozeWhiteListPermissionGuideDialog(Activity activity) {
        guideAutoStartWithDialog(activity, TYPE_DOZE_WHITE_LIST);
    }

    /**
     * The guides open their settings page without asking for a result, so no result is theirs.
     */
    public boolean doOnActivityResult(int requestCode, int resultCode) {
        // Always false, so the caller handles every request code itself.
        return false;
    }

    private static boolean hasAutoStartManager() {
        return DeviceUtils.isMiui() || FuntouchHelper.isVivo();
    }

    private static boolean isShown(Context context, byte type) {
        return UIConfigManager.getInstanse(context).getIntValue(GUIDE_SHOWN_KEY + type, 0) != 0;
    }

    public void guideAutoStartWithDialog(Activity activity, byte type) {
        // The flag is stored before the dialog shows, so the guide counts as shown even if the
        // user cancels or the dialog never appears.
        UIConfigManager.getInstanse(activity).setIntValue(GUIDE_SHOWN_KEY + type, 1);
        new MyAlertDialog.Builder(activity)
                .setTitle(R.string.auto_start_guide_title)
                .setMessage(R.string.auto_start_guide_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.auto_start_guide_button,
                        new AutoStartSettingsClickListener(activity))
                .show();
    }

    /**
     * Hides the home page's auto-start warning, once auto-start is on.
     */
    public void hideWarningIcon(HeadRedBtn warningIcon) {
        // A null icon is ignored.
        if (warningIcon != null) {
            warningIcon.setVisibility(View.GONE);
        }
    }
}
