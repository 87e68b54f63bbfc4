package com.alterel.boot.init;

/**
 * Process-start hook for boot tasks.
 */
public class BootInitializer {

    /**
     * Calling it any number of times has no effect.
     */
    public static void init() {
        // Nothing in this build registers a boot task.
    }
}
