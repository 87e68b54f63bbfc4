package com.ixvatra.security.boot;

import com.alterel.kinfoc.KInfocClient;

/**
 * Tracks the start screens of a boot: reports when the privacy page is shown, with the time since
 * this process created the tracker.
 */
public class SplashTracker {

    private static final SplashTracker INSTANCE = new SplashTracker();

    /**
     * Set when the class is first used, so since_start is measured from then, not from process
     * start.
     */
    private final long createTime = System.currentTimeMillis();

    public static SplashTracker getInstance() {
        return INSTANCE;
    }

    public void onPrivacyPageShow() {
        KInfocClient.getInstance().reportData("cm_splash_track",
                "page=1&since_start=" + (System.currentTimeMillis() - createTime));
    }
}
