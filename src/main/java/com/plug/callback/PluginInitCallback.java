package com.plug.callback;

import com.plug.observer.PluginInitObserver;

/**
 * Told once a plugin has been initialised; callers override the outcomes they need.
 */
public class PluginInitCallback extends PluginInitObserver {

    @Override
    public void onInitSuccess(int pluginId) {
    }
}
