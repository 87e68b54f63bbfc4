package com.cmcm.rtstub;

/**
 * Stand-in for the client of the privileged system-API service: one instance that never connects,
 * so its users take the public API.
 */
public class RTApiClient {

    private static final RTApiClient INSTANCE = new RTApiClient();

    public static RTApiClient getInst() {
        return INSTANCE;
    }
}
