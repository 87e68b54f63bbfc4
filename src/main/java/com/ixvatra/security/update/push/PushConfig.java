package com.ixvatra.security.update.push;

/**
 * Push registration timing.
 */
public class PushConfig {

    /** A stored reg id is reported again once a day. */
    private static final long RE_REGISTER_INTERVAL_SECONDS = 24 * 60 * 60;

    /**
     * This is 86400 seconds, the same unit as the stored reg time.
     */
    public static long getReRegisterInterval() {
        return RE_REGISTER_INTERVAL_SECONDS;
    }
}
