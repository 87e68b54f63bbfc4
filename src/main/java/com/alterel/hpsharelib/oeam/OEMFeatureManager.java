package com.alterel.hpsharelib.oeam;

/**
 * Features that OEM (pre-installed) builds turn off.
 */
public class OEMFeatureManager {

    /**
     * Ads, such as the start splash ad, are off in OEM builds.
     */
    public static boolean isNormalAdEnable() {
        // Tied to the same flag_oem value, so ads are off exactly when isOEM is true.
        return !OEMConfig.isOEM();
    }
}
