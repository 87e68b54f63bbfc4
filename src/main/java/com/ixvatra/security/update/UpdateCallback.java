package com.ixvatra.security.update;

/**
 * Told on the main thread how an update check ended: whether a newer version exists and which.
 */
public interface UpdateCallback {
    void onUpdateChecked(boolean hasNew, String version);
}
