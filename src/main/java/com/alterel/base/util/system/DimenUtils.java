package com.alterel.base.util.system;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels for the current display.
 */
public class DimenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
