package com.alterel.hpsharelib.base.util;

import android.os.SystemProperties;
import android.text.TextUtils;

/**
 * Detects Xiaomi's MIUI from its system property.
 */
public class MiuiV5Helper {

    public static boolean isMiui() {
        // Any non-empty version name counts, not only V5; a missing property reads as empty.
        return !TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name"));
    }
}
