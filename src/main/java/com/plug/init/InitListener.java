package com.plug.init;

import com.plug.observer.PluginInitObserver;

/**
 * Told the outcome of a plugin's init; a listener must handle success, failure is optional.
 */
public abstract class InitListener extends PluginInitObserver {

    @Override
    public abstract void onInitSuccess(int pluginId);
}
