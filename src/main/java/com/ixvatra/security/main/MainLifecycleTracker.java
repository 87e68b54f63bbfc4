package com.ixvatra.security.main;

/**
 * Counts the main screens that are alive: each one enters when it is created and exits when it is
 * destroyed.
 */
public class MainLifecycleTracker {

    private static int sAlive;

    public static synchronized void enter() {
        sAlive++;
    }

    public static synchronized void exit() {
        // Never goes below zero, so an exit without a matching enter leaves the count unchanged.
        if (sAlive > 0) {
            sAlive--;
        }
    }
}
