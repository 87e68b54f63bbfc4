package com.ixvatra.security.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar to match a screen's title bar. An instance serves one screen, which
 * recolours it as its pages change.
 */
public class StatusBarHelper {

    private Activity activity;
    private View root;

    public StatusBarHelper(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    /**
     * Paints the status bar with the colour resource.
     */
    public void fixStatusBar(Activity activity, View root, int colorRes) {
        applyStatusBarColor(activity, root, colorRes);
    }

    /**
     * Lets go of the screen.
     */
    public void release() {
        activity = null;
        // After release the helper holds no screen. fixStatusBar still works, since it takes its
        // own arguments.
        root = null;
    }

    /**
     * The same as applyStatusBarColor, with a colour value instead of a resource.
     */
    public static void setStatusBarBackground(Activity activity, View root, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The status bar colour has no effect while the translucent flag is set. The window
            // also has to draw the system bar backgrounds itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (root != null) {
            root.setBackgroundColor(color);
        }
    }

    /**
     * On API 21+ paints the status bar with the colour; before that the root view takes it as its
     * background.
     */
    public static void applyStatusBarColor(Activity activity, View root, int colorRes) {
        // The activity must not be null, because its resources are read on every API level.
        setStatusBarBackground(activity, root, activity.getResources().getColor(colorRes));
    }

    /**
     * The same job under the name the about screen and the main pager call.
     */
    public static void setStatusBarColor(Activity activity, View root, int colorRes) {
        applyStatusBarColor(activity, root, colorRes);
    }
}
