package com.alterel.hpsharelib.market.transport;

import android.webkit.WebSettings;

import com.ixvatra.security.AppEnv;

/**
 * Settings of the market module's HTTP requests: the user agent, which is the system WebView's.
 */
public class MarketHttpConfig {

    private static String sUserAgent;

    /**
     * Reads the WebView's default user agent once; the WebView must be healthy.
     */
    public static void initUserAgent() {
        // Each call overwrites the value. sUserAgent stays null until this has run.
        sUserAgent = WebSettings.getDefaultUserAgent(AppEnv.getContext());
    }
}
