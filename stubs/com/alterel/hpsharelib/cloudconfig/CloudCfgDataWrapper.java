package com.alterel.hpsharelib.cloudconfig;

/**
 * Stand-in for the cloud-config client's data wrapper: no cloud config has arrived, so its
 * version is "0".
 */
public class CloudCfgDataWrapper {

    public static String getCloudStrigVersion() {
        return "0";
    }
}
