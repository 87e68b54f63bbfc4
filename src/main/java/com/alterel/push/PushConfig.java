package com.alterel.push;

import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;

/**
 * Whether push messages are used (cloud {@code push_section.push_enable}, on by default).
 */
public class PushConfig {

    public static boolean isEnabled() {
        // True when the cloud config has no such value.
        return CloudConfigDataGetter.getBooleanValue(9, "push_section", "push_enable", true);
    }
}
