package com.alterel.weather.sdk.news;

/**
 * Stand-in for the ad module's promo text source of the news browser's footer. No ad is ever
 * available: it gives no icon, the caller's default texts, the store URL unchanged, and is never
 * enabled, so the footer stays hidden.
 */
public class AdTextProvider {

    public static String getIconUrl() {
        return "";
    }

    public static String getTitle(String def) {
        return def;
    }

    public static String getDesc(String def) {
        return def;
    }

    public static String getButtonText(String def) {
        return def;
    }

    public static String getDeepLink(String url) {
        return url;
    }

    public static boolean isEnabled() {
        return false;
    }
}
