package com.plug.loader;

import com.plug.init.InitListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps a screen's plugin listeners while the screen lives and hands the plugin loader only weak
 * forwarders, so a pending plugin load does not keep a closed screen alive.
 */
public class PluginListenerWrapper {

    private final List<InitListener> listeners = new CopyOnWriteArrayList<InitListener>();

    public InitListener wrap(InitListener listener) {
        // This list's strong reference is what keeps the listener alive, and nothing removes it.
        listeners.add(listener);
        return new WeakInitListener(listener);
    }
}
