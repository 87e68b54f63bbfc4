package com.ixvatra.security.newmain.security;

/**
 * Stand-in for the virus scan engine's findings. No scan engine runs on this host, so no virus has
 * been found.
 */
public class SecurityStatus {

    public static int getVirusCount() {
        return 0;
    }

    /**
     * Of those, the ones of the highest danger level.
     */
    public static int getRedVirusCount() {
        return 0;
    }
}
