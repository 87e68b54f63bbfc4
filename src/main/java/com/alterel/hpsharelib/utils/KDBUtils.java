package com.alterel.hpsharelib.utils;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Checks on the device's WebView machinery.
 */
public class KDBUtils {

    /**
     * True when the WebView machinery cannot start, which shows as CookieManager failing to load.
     */
    public static boolean isWebViewProbablyCorrupt(Context context) {
        try {
            CookieManager.getInstance();
            return false;
        } catch (Throwable t) {
            return true;
        }
    }
}
