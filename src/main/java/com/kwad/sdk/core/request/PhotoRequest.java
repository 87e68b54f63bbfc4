/*
 * Ad request to the photo endpoint that adds the given photo id as its "photoId" parameter.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.core.network.AdRequest;
import com.kwad.sdk.protocol.model.AdScene;

public class PhotoRequest extends AdRequest {

    public PhotoRequest(AdScene adScene, long photoId) {
        super(adScene);
        putParam("photoId", photoId);
    }

    @Override
    public String getPath() {
        return ApiUrls.getPhotoUrl();
    }
}
