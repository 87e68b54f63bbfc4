package com.ixvatra.security.newmain.doubleleven;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;

/**
 * The A/B skin test: its cloud switch and the colours it gives by key, both from the cloud
 * config's skin section.
 */
public class AbTestHelper {

    private static final int FUNC_TYPE = 9;
    private static final String SECTION = "skin_ab_test";

    public static boolean isSkinEnabled() {
        return CloudConfigDataGetter.getBooleanValue(FUNC_TYPE, SECTION, "skin_enabled", false);
    }

    /**
     * The skin colour under the key, or 0 when it is unset or not a colour.
     */
    public static int getSkinColor(String key) {
        String value = CloudConfigDataGetter.getStringValue(FUNC_TYPE, SECTION, key, null);
        if (value == null) {
            return 0;
        }
        try {
            // The value is trimmed because parseColor rejects surrounding spaces. parseColor takes
            // #RRGGBB, #AARRGGBB or a colour name, and throws IllegalArgumentException for
            // anything else.
            return Color.parseColor(value.trim());
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * The skin drawable under the key, a plain fill of its colour, or null when it is unset.
     */
    public static Drawable getDrawable(String key) {
        int color = getSkinColor(key);
        // A real colour of 0, fully transparent black (#00000000), also counts as unset and gives
        // null.
        return color == 0 ? null : new ColorDrawable(color);
    }
}
