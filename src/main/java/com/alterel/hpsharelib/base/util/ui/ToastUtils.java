package com.alterel.hpsharelib.base.util.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short messages shown as toasts.
 */
public class ToastUtils {

    /**
     * A short text toast near the bottom of the screen, without the app's logo.
     */
    public static void showToastBottomWithoutLogo(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // The offset is an eighth of the screen height above the bottom, which is 240 px on a 1920
        // px screen.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                context.getResources().getDisplayMetrics().heightPixels / 8);
        toast.show();
    }
}
