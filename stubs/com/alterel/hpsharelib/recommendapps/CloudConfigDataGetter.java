package com.alterel.hpsharelib.recommendapps;

import com.drarivik.cloudconfig.init.CloudConfigEnv;

/**
 * Stand-in for the cloud-config client's getter. It answers from CloudConfigEnv's optional
 * overrides in files/cloud_config.properties (section.key=value; the function id is not used),
 * else with the caller's default, as the real client does before any config has arrived.
 */
public class CloudConfigDataGetter {

    public static int getIntValue(int func, String section, String key, int def) {
        return CloudConfigEnv.getIntValue(section, key, def);
    }

    public static boolean getBooleanValue(int func, String section, String key, boolean def) {
        String value = CloudConfigEnv.getValue(section, key);
        return value == null ? def : Boolean.parseBoolean(value.trim());
    }

    public static String getStringValue(int func, String section, String key, String def) {
        String value = CloudConfigEnv.getValue(section, key);
        return value == null ? def : value;
    }
}
