package com.alterel.guid;

/**
 * Whether the main screen's guides may run: on between the main screen's init and release.
 */
public class GuideController {

    /**
     * Volatile, so a change made on one thread is seen by the others.
     */
    private static volatile boolean sActive;

    public static void init() {
        sActive = true;
    }

    public static void release() {
        sActive = false;
    }
}
