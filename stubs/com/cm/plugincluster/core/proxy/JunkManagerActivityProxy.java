package com.cm.plugincluster.core.proxy;

import com.alterel.junk.ui.activity.JunkManagerActivity;

/**
 * Stand-in for the junk plugin's entry to its junk manager screen: the plugin is not installed,
 * so it hands out the stand-in screen.
 */
public class JunkManagerActivityProxy {

    public static Class<?> getActivityCls() {
        return JunkManagerActivity.class;
    }
}
