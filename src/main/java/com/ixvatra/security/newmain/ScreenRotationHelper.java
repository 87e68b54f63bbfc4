package com.ixvatra.security.newmain;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Keeps a screen in portrait.
 */
public class ScreenRotationHelper {

    /**
     * A translucent activity cannot fix its orientation on Android 8.0 and throws; it is left
     * as it is.
     */
    public static void fixPortraitOrientation(Activity activity) {
        // The exception is swallowed, so such an activity keeps its orientation instead of
        // crashing.
        try {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
        }
    }
}
