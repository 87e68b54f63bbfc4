package com.alterel.hpsharelib.cloudconfig;

import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;

/**
 * Stand-in for the cloud-config client's proxy: answers through CloudConfigDataGetter, that is the
 * overrides in files/cloud_config.properties, else the caller's default.
 */
public class CloudConfigDataGetterProxy {

    public static boolean getBooleanValue(int func, String section, String key, boolean def) {
        return CloudConfigDataGetter.getBooleanValue(func, section, key, def);
    }
}
