package com.alterel.util;

import android.app.Activity;
import android.view.View;

import com.alterel.base.util.ui.HeadRedBtn;
import com.alterel.hpsharelib.configmanager.UIConfigManager;
import com.alterel.hpsharelib.ui.dlg.alert.MyAlertDialog;
import com.yh.android.cooler.R;

/**
 * Guides the user to let the app start by itself: a dialog whose button opens the app's system
 * details page. Each guide type (the place that asks) is shown once.
 */
public class AutoStartGuide {

    private static final String GUIDE_SHOWN_KEY = "auto_start_guide_shown_";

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
        return UIConfigManager.getInstanse(activity).getIntValue(GUIDE_SHOWN_KEY + type, 0) == 0;
    }

    public void guideAutoStartWithDialog(Activity activity, byte type) {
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
        if (warningIcon != null) {
            warningIcon.setVisibility(View.GONE);
        }
    }
}
