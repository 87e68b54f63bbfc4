package com.kwad.sdk.core.imageloader;

import android.util.Log;

/**
 * Stands in for the short-video content SDK (its image loader): nothing is fetched, the preload
 * is only logged.
 */
public final class KSImageLoader {
    private KSImageLoader() {
    }

    public static void preloadImage(String url) {
        Log.d("KSImageLoader", "preload " + url);
    }
}
