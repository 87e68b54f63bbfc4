package com.cm.plugincluster.accessibility.plugin;

import android.content.Context;

import com.cm.plugincluster.accessibility.interfaces.IResultCallback;

/**
 * Stand-in for the accessibility plugin's entry point. The plugin is not installed, so its module
 * answers as the host does without it: there is no permission to open, and every request
 * finishes at once with success (1).
 */
public class AccessibilityPluginDelegate {

    private static final AccessibilityModule MODULE = new AccessibilityModule();

    public static AccessibilityModule getAccessibilityModule() {
        return MODULE;
    }

    /** The module handed out without the plugin. */
    public static class AccessibilityModule {

        /**
         * No permission of the plugin is granted while it is absent.
         */
        public boolean checkPermissionStateByType(Context context, int type) {
            return false;
        }

        public void startOpenPermission(Context context, int sceneId, IResultCallback callback) {
            if (callback != null) {
                callback.onFinish(1);
            }
        }
    }
}
