package com.ixvatra.security.main;

/**
 * An extra helper a main screen may carry for its "me" tab. No part of this build installs one,
 * so the main screen's field stays empty and these calls are skipped.
 */
public class MainPageHelper {

    /**
     * The user opened the "me" tab.
     */
    public void onUserTabSelected() {
    }

    /**
     * The main screen is going away.
     */
    public void release() {
    }
}
