package com.ixvatra.security.main;

import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;

/**
 * The main screen's cloud switches: answers through CloudConfigDataGetter, so from the cloud
 * config or the caller's default.
 */
public class MainCloudSwitch {

    public static boolean getBoolean(String key, boolean def, String section) {
        // Both getters read under the same first argument, 9, that MainJunkHelper's switches use;
        // only section and key differ.
        return CloudConfigDataGetter.getBooleanValue(9, section, key, def);
    }

    public static int getInt(String key, int def, String section) {
        return CloudConfigDataGetter.getIntValue(9, section, key, def);
    }
}
