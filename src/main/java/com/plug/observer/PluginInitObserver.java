package com.plug.observer;

/**
 * Told when a plugin's init has finished; subclasses override the outcomes they need.
 */
public abstract class PluginInitObserver {

    /**
     * Empty by default, so an outcome a subclass does not override is dropped.
     */
    public void onInitSuccess(int pluginId) {
    }

    public void onInitFailed(int pluginId) {
    }
}
