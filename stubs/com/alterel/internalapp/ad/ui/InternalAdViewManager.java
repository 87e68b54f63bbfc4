package com.alterel.internalapp.ad.ui;

/**
 * Stand-in for the in-house ad views: there are no ads to preload.
 */
public class InternalAdViewManager {

    private static final InternalAdViewManager INSTANCE = new InternalAdViewManager();

    public static InternalAdViewManager getInstance() {
        return INSTANCE;
    }

    public void preload() {
    }
}
