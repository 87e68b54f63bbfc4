/*
 * Ad request whose body carries the photo id, sent to the photo share URL path.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.core.network.AdRequest;
import com.kwad.sdk.protocol.model.AdScene;

public class PhotoShareUrlRequest extends AdRequest {
  public PhotoShareUrlRequest(AdScene adScene, long photoId) {
    super(adScene);
    putBody("photoId", photoId);
  }

  @Override
  public String getPath() {
    return ApiUrls.getPhotoShareUrl();
  }
}
