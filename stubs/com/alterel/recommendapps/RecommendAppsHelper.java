package com.alterel.recommendapps;

import com.drarivik.cloudconfig.init.CloudConfigEnv;

/**
 * Stand-in for the recommend-apps module's cloud-config access: answers from CloudConfigEnv's
 * overrides, else the default (the function id is not needed).
 */
public class RecommendAppsHelper {

    public static int getCloudIntValue(int function, String section, String key, int def) {
        return CloudConfigEnv.getIntValue(section, key, def);
    }
}
