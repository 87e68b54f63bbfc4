package com.cm.plugincluster.ad;

/**
 * Stand-in for the ad SDK: no ad is ever available, so a preload does nothing and tells no
 * listener.
 */
public class AdSdk {

    public void startPreload(String positionId, Object listener) {
    }
}
