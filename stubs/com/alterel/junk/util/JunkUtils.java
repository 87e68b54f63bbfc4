package com.alterel.junk.util;

/**
 * Stand-in for the junk engine's utilities: the engine is not loaded here, so there is no engine
 * start-up to wait for.
 */
public class JunkUtils {

    public static void ControlWait() {
    }
}
