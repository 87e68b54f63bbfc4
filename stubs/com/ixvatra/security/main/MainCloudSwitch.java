package com.ixvatra.security.main;

import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;

/**
 * Stand-in for the main screen's cloud switches (part of the cloud-config client): answers through
 * CloudConfigDataGetter, so from files/cloud_config.properties or the caller's default.
 */
public class MainCloudSwitch {

    public static boolean getBoolean(String key, boolean def, String section) {
        return CloudConfigDataGetter.getBooleanValue(9, section, key, def);
    }

    public static int getInt(String key, int def, String section) {
        return CloudConfigDataGetter.getIntValue(9, section, key, def);
    }
}
