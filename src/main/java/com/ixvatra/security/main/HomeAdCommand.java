package com.ixvatra.security.main;

import android.view.View;

import com.cm.plugincluster.spec.BaseCommander;
import com.cm.plugincluster.spec.CommandInvoker;

/**
 * Command 1196034: the splash-ad module hands in its ad view, which is laid over the main screen.
 * The command is one-shot.
 */
class HomeAdCommand implements CommandInvoker {
    final MainActivity activity;
    final BaseCommander commander;

    HomeAdCommand(MainActivity activity, BaseCommander commander) {
        this.activity = activity;
        this.commander = commander;
    }

    @Override
    public Object invoke(Object... params) {
        // With no arguments, or a first argument that is not a View, nothing is shown.
        if (params != null && params.length > 0 && params[0] instanceof View) {
            activity.showSplashAdView((View) params[0]);
        }
        // Removed whether or not a view arrived, so the splash-ad module cannot call this command
        // again.
        commander.removeCommand(1196034);
        return null;
    }
}
