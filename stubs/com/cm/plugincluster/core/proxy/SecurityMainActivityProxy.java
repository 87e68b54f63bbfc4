package com.cm.plugincluster.core.proxy;

import com.alterel.security.ui.SecurityMainActivity;

/**
 * Stand-in for the security plugin's entry to its scan screen: the plugin is not installed, so it
 * hands out the stand-in screen.
 */
public class SecurityMainActivityProxy {

    public static Class<?> getActivityCls() {
        return SecurityMainActivity.class;
    }
}
