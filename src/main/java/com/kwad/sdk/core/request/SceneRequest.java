/*
 * Ad request for a given scene that targets the SDK config endpoint; SdkConfigUpdater sends it on
 * each refresh.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.core.network.AdRequest;
import com.kwad.sdk.protocol.model.AdScene;

public class SceneRequest extends AdRequest {

    public SceneRequest(AdScene adScene) {
        super(adScene);
    }

    @Override
    public String getPath() {
        return ApiUrls.getSdkConfigUrl();
    }
}
