/*
 * A Runnable that checks permission type 3 through the accessibility module and starts that
 * permission's opening flow only when the check fails.
 */
package com.ixvatra.security.newmain;

import com.cm.plugincluster.accessibility.plugin.AccessibilityPluginDelegate;
import com.ixvatra.security.AppEnv;

/**
 * Opens the accessibility permission guide, when the permission is still off.
 */
class AccessibilityGuideRunnable implements Runnable {
    final NewMainFragment fragment;

    AccessibilityGuideRunnable(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Both calls use the AppEnv context, so run never reads the held fragment.
        if (!AccessibilityPluginDelegate.getAccessibilityModule().checkPermissionStateByType(AppEnv.getContext(), 3)) {
            AccessibilityPluginDelegate.getAccessibilityModule().startOpenPermission(AppEnv.getContext(), 3, null);
        }
    }
}
