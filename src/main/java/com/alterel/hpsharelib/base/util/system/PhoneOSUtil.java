package com.alterel.hpsharelib.base.util.system;

import android.content.Context;

/**
 * Facts about the phone's system UI.
 */
public class PhoneOSUtil {

    /**
     * The status bar's height in pixels, from the framework's {@code status_bar_height}; 0 when the
     * system has none.
     */
    public static int getStatusHeight(Context context) {
        // Looked up by name in the framework's resources, because the id is not public.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is unknown.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
