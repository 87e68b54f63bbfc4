/*
 * Handles a plugin command for the main activity. It first unregisters command 1196037, then
 * passes a string and an integer parameter to the activity. It returns true on success, and false
 * on short input or any exception.
 */
package com.ixvatra.security.main;

import com.cm.plugincluster.spec.BaseCommander;
import com.cm.plugincluster.spec.CommandInvoker;

class MainPluginCommandInvoker implements CommandInvoker {
    final MainActivity activity;
    final BaseCommander commander;

    MainPluginCommandInvoker(MainActivity activity, BaseCommander commander) {
        this.activity = activity;
        this.commander = commander;
    }

    @Override
    public Object invoke(Object... params) {
        this.commander.removeCommand(1196037);
        if (params == null || params.length < 2) {
            return false;
        }
        // A parameter of the wrong type fails the cast, and the catch turns that into false as
        // well.
        try {
            this.activity.handlePluginCommand((String) params[0], (Integer) params[1]);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
