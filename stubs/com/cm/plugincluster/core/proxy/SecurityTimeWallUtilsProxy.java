package com.cm.plugincluster.core.proxy;

/**
 * Stand-in for the security plugin's time-wall helpers: without the plugin there is no malware
 * highlight and no security event, so there is nothing to count or clear.
 */
public class SecurityTimeWallUtilsProxy {

    private static final SecurityTimeWallUtilsProxy INSTANCE = new SecurityTimeWallUtilsProxy();

    public static SecurityTimeWallUtilsProxy getInstance() {
        return INSTANCE;
    }

    public void clearSecurityMalwareHighlight() {
    }

    public boolean isShowSecurityEventRedDot() {
        return false;
    }

    public void incSecurityMalwareHighlightCount() {
    }

    public void increaseSecurityUnClickCount() {
    }
}
