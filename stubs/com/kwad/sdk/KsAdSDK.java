package com.kwad.sdk;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.contentalliance.home.HomeContentPage;
import com.kwad.sdk.export.i.KsContentPage;
import com.kwad.sdk.protocol.model.AdScene;

/**
 * Stand-in for the short-video content SDK's entry point: init keeps the context and config and
 * logs the app id and name, then starts the SDK's hourly config refresh. Its manager hands out a
 * content page only once init has run.
 */
public class KsAdSDK {

    private static Context sContext;
    private static SdkConfig sConfig;
    private static final AdManager AD_MANAGER = new AdManager();

    public static synchronized void init(Context context, SdkConfig config) {
        sContext = context.getApplicationContext();
        sConfig = config;
        Log.i("KsAdSDK", "init appId=" + config.appId + " appName=" + config.appName);
        com.kwad.sdk.core.request.SdkConfigUpdater.init(context);
    }

    public static AdManager getAdManager() {
        return AD_MANAGER;
    }

    static synchronized boolean isInitialized() {
        return sConfig != null;
    }

    /**
     * The SDK's loader: a content page for a scene, or null while the SDK is not initialised.
     */
    public static class AdManager {
        public KsContentPage loadContentPage(AdScene scene) {
            return isInitialized() ? new HomeContentPage(scene) : null;
        }
    }
}
