package com.cm.plugincluster.ad;

/**
 * Stand-in for the ad module's entry: the ad SDK is not part of this build, so its SDK object
 * preloads nothing.
 */
public class AdDelegate {

    private static final AdSdk SDK = new AdSdk();

    public static AdSdk getAdSdk() {
        return SDK;
    }
}
