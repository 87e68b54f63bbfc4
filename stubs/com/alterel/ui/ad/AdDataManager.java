package com.alterel.ui.ad;

/**
 * Stand-in for the ad SDKs' data manager: there are no ads to preload.
 */
public class AdDataManager {

    private static final AdDataManager INSTANCE = new AdDataManager();

    public static AdDataManager getInstance() {
        return INSTANCE;
    }

    public void preload() {
    }
}
