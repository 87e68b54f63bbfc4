package com.ixvatra.security.util;

/**
 * Stand-in for the online-config client's loader: there is no config server, so it loads nothing.
 */
public class OnlineConfigLoader {

    public static void load() {
    }
}
