package com.alterel.cleancloudhelper;

/**
 * Stand-in for the clean-cloud helper that copies the bundled signature database into the local
 * cache database; the clean-cloud engine is not present, so there is nothing to copy.
 */
public class KHfdbSigns2LcdbHelper {

    public static void HF2LC() {
    }
}
