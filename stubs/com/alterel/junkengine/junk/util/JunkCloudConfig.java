package com.alterel.junkengine.junk.util;

import com.drarivik.cloudconfig.init.CloudConfigEnv;

/**
 * Stand-in for the junk engine's cloud-config reader: answers from CloudConfigEnv's overrides,
 * else the default.
 */
public class JunkCloudConfig {

    public static int getIntValue(String section, String key, int def) {
        return CloudConfigEnv.getIntValue(section, key, def);
    }
}
