package com.plug.init;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;

import com.drarivik.pluginslive.plugin.util.PluginUtils;
import com.plug.observer.PluginInitObserver;

/**
 * Keeps each plugin's init state. Init succeeds when the plugin's bundle is installed; the
 * observer hears the outcome on the main thread.
 */
public class PluginInitHelper {

    private static final SparseBooleanArray initialized = new SparseBooleanArray();

    public static synchronized boolean isInitialized(int pluginId) {
        // An id that was never initialised gives false.
        return initialized.get(pluginId);
    }

    public static synchronized void resetState(int pluginId) {
        // After a reset, isInitialized is false until the next init finds the bundle installed.
        initialized.delete(pluginId);
    }

    public static void init(int pluginId, PluginInitObserver observer) {
        // The install check runs outside the lock, so a slow check does not block isInitialized.
        boolean installed = PluginUtils.isInstalled(pluginId);
        // A failed init does not clear an earlier success; only resetState does.
        if (installed) {
            synchronized (PluginInitHelper.class) {
                initialized.put(pluginId, true);
            }
        }
        // Posted even when called on the main thread, so the observer always hears after init has
        // returned.
        new Handler(Looper.getMainLooper()).post(new InitResultRunnable(observer, pluginId, installed));
    }
}

/**
 * Tells an init observer the outcome of one plugin's init.
 */
class InitResultRunnable implements Runnable {
    final PluginInitObserver observer;
    final int pluginId;
    final boolean success;

    InitResultRunnable(PluginInitObserver observer, int pluginId, boolean success) {
        this.observer = observer;
        this.pluginId = pluginId;
        this.success = success;
    }

    @Override
    public void run() {
        // With no observer, the state is still recorded but nobody is told.
        if (observer == null) {
            return;
        }
        if (success) {
            observer.onInitSuccess(pluginId);
        } else {
            observer.onInitFailed(pluginId);
        }
    }
}
