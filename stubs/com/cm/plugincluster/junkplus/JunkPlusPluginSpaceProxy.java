package com.cm.plugincluster.junkplus;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the proxy to the junk-plus plugin's screens (space manager, photo manager, special
 * app cleaning). The plugin's code is not in this build, so no screen opens; each call is logged.
 */
public class JunkPlusPluginSpaceProxy {

    private static final String TAG = "JunkPlusPluginSpaceProxy";
    private static final JunkPlusPluginSpaceProxy INSTANCE = new JunkPlusPluginSpaceProxy();

    public static JunkPlusPluginSpaceProxy getInstance() {
        return INSTANCE;
    }

    public void startSpaceManagerActivity(Activity activity, int from) {
        Log.d(TAG, "space manager not available, from " + from);
    }

    public void startPhotoManageMainActivity(Activity activity, int from) {
        Log.d(TAG, "photo manager not available, from " + from);
    }

    public void startSpecialAppActivity(Activity activity, String packageName, int from, int subPage) {
        Log.d(TAG, "special clean of " + packageName + " not available, from " + from);
    }
}
