package com.cm.plugincluster.common;

/**
 * One shortcut on the launcher's desktop: its title and its intent URI.
 */
public class CMShortcutInfo {
    public String title;
    /**
     * Kept as the URI string, not as a parsed Intent.
     */
    public String intent;

    public CMShortcutInfo(String title, String intent) {
        this.title = title;
        this.intent = intent;
    }
}
