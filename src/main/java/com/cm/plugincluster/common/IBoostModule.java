package com.cm.plugincluster.common;

/**
 * The boost module, as the host's command bus hands it out.
 */
public interface IBoostModule {
    /**
     * Puts the one-tap boost shortcut on the launcher.
     */
    void createShortcut(boolean fromMain);
}
