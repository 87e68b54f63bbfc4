/*
 * Ad request that targets the init endpoint; the constructor is package-private, so only this
 * package builds it.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.core.network.AdRequest;
import com.kwad.sdk.protocol.model.AdScene;

public class InitRequest extends AdRequest {

    InitRequest(AdScene adScene) {
        super(adScene);
    }

    @Override
    public String getPath() {
        return ApiUrls.getInitUrl();
    }
}
