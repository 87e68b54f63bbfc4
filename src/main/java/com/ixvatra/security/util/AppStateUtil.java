package com.ixvatra.security.util;

/**
 * Which content tabs the app offers. The tab bar builds every one of them, and no setting in this
 * app turns one off; whether a tab is really on screen is the main screen's to say.
 */
public class AppStateUtil {

    public static boolean isGameTabEnabled() {
        return true;
    }

    public static boolean isVideoTabEnabled() {
        return true;
    }

    public static boolean isNewsTabEnabled() {
        return true;
    }
}
