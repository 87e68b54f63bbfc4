package com.plug.loader;

import com.plug.init.InitListener;

import java.lang.ref.WeakReference;

/**
 * Forwards a plugin's init outcome to a listener it holds weakly; a collected listener is told
 * nothing.
 */
class WeakInitListener extends InitListener {
    /**
     * Held weakly, so the listener lives only as long as something else holds it strongly.
     */
    final WeakReference<InitListener> target;

    WeakInitListener(InitListener target) {
        this.target = new WeakReference<InitListener>(target);
    }

    @Override
    public void onInitSuccess(int pluginId) {
        // Read once into a local, so the listener cannot be collected between the null check and
        // the call.
        InitListener listener = target.get();
        if (listener != null) {
            listener.onInitSuccess(pluginId);
        }
    }

    @Override
    public void onInitFailed(int pluginId) {
        InitListener listener = target.get();
        if (listener != null) {
            listener.onInitFailed(pluginId);
        }
    }
}
