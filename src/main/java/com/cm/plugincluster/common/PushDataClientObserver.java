package com.cm.plugincluster.common;

/**
 * Told when the cloud pushes new configuration data.
 */
public interface PushDataClientObserver {
    /**
     * The call carries no data; read the new values from the configuration.
     */
    void onPushDataChanged();
}
