package com.alterel.ui.floatwindow.ui;

import android.os.Build;
import android.view.WindowManager;

import com.alterel.hpsharelib.ui.dlg.alert.base.WindowBase;

/**
 * A window that floats over other apps: the overlay type on API 26 and later, the phone type before.
 */
public class FloatWindowBase extends WindowBase {

    public FloatWindowBase() {
        // From API 26 apps may not use TYPE_PHONE for overlays; TYPE_APPLICATION_OVERLAY replaces
        // it.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }
}
