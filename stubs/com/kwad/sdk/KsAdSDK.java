package com.kwad.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the short-video content SDK's entry point: init keeps the context and config and
 * logs the app id and name, then starts the SDK's hourly config refresh.
 */
public class KsAdSDK {

    private static Context sContext;
    private static SdkConfig sConfig;

    public static synchronized void init(Context context, SdkConfig config) {
        sContext = context.getApplicationContext();
        sConfig = config;
        Log.i("KsAdSDK", "init appId=" + config.appId + " appName=" + config.appName);
        com.kwad.sdk.core.request.SdkConfigUpdater.init(context);
    }
}
