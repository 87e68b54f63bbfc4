package com.alterel.hpcommonlib.accessibility;

/**
 * Stand-in for the accessibility plugin SDK's helpers. Without the plugin no scene needs a
 * permission request.
 */
public class AccessibilitySdkUtils {

    public static boolean needOpenPermissionRequest(int sceneId) {
        return false;
    }
}
