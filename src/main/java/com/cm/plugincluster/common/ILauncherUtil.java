package com.cm.plugincluster.common;

import java.util.List;

/**
 * Launcher API the host hands to plugins.
 */
public interface ILauncherUtil {

    /**
     * Desktop shortcuts looked up by the given intent URI string.
     */
    List<CMShortcutInfo> getCMShortcutInfoOnDesktop(String uriStr);
}
