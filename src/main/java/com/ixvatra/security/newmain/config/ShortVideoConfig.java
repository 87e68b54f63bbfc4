package com.ixvatra.security.newmain.config;

import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;

/**
 * Cloud switches of the short-video features.
 */
public class ShortVideoConfig {

    /**
     * Both switches live in cloud function 9, and each has its own section and key. A wrong name
     * reads the default, false, so that feature stays off.
     */
    private static final int FUNCTION = 9;
    private static final String SECTION_EXIT_SCAN = "section_short_video_exit_scan_switch";
    private static final String SECTION_CONTROL = "section_short_video_control";

    /**
     * The exit recommend after leaving a short-video app; off until the cloud turns it on.
     */
    public static boolean isShortVideoExitScanEnabled() {
        return CloudConfigDataGetter.getBooleanValue(FUNCTION, SECTION_EXIT_SCAN, "short_video_exit_scan_switch", false);
    }

    /**
     * The short-video cleaning card on the home page; off until the cloud turns it on.
     */
    public static boolean isShortVideoControlEnabled() {
        return CloudConfigDataGetter.getBooleanValue(FUNCTION, SECTION_CONTROL, "short_video_control_switch", false);
    }
}
