package com.alterel.base.util.system;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Converts density-independent sizes to pixels for the current display.
 */
public class DimenUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 3 dp at density 1.5 is 4.5
        // + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // Uses the font-scaled density, so sizes follow the user's font-size setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Pixels for a size given in dp of a 360 dp wide design, scaled to the display's width, so the
     * size keeps its share of the width on wider and narrower screens.
     */
    public static int dp2pxScaleW(Context context, float dp) {
        // E.g. 36 dp on a 1080 px wide display is 36 * 1080 / 360 = 108 px, then rounded.
        return (int) (dp * context.getResources().getDisplayMetrics().widthPixels / 360f + 0.5f);
    }

    /**
     * The height of the display in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * True on a low-density (ldpi or lower) display.
     */
    public static boolean isLowDensity(Context context) {
        // DENSITY_LOW is 120 dpi; anything at or below it counts.
        return context.getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_LOW;
    }

    /**
     * The width of the display in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Sets the view's layout size in pixels, giving it layout params when it has none yet.
     */
    public static void updateLayout(View view, int width, int height) {
        // Existing params are changed in place, so their subclass and margins are kept.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
