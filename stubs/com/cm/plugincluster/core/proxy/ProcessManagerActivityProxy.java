package com.cm.plugincluster.core.proxy;

import com.alterel.boost.process.ui.ProcessManagerActivity;

/**
 * Stand-in for the boost plugin's entry to its process manager screen: the plugin is not
 * installed, so it hands out the stand-in screen.
 */
public class ProcessManagerActivityProxy {

    public static Class<?> getActivityCls() {
        return ProcessManagerActivity.class;
    }
}
