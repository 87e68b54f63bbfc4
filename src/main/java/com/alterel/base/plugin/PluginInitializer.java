package com.alterel.base.plugin;

import android.util.Log;

import com.alterel.pluginhost.commander.HostModuleCommander;
import com.cm.plugincluster.spec.CommanderManager;

/**
 * Plugin host start-up. No plugin bundle ships in this build, so there is nothing to load; the
 * host's own commanders are registered with the command bus for the plugins to call.
 */
public class PluginInitializer {

    public static void init() {
        // Creates and registers a fresh commander on each call, so init is meant to run once.
        CommanderManager.registerCommander(new HostModuleCommander());
        Log.d("PluginInitializer", "plugin host ready, no bundle to load");
    }
}
