package com.kwad.sdk.core.request;

import com.kwad.sdk.core.response.model.AdResultData;

/**
 * Stands in for the short-video content SDK (its ad-result loader): only the loader's callback
 * type, which the feed requests of this package answer through.
 */
public final class AdResultLoader {
    private AdResultLoader() {
    }

    public interface AdResultCallback {
        void onError(int code, String msg);

        void onSuccess(AdResultData adResultData);
    }
}
