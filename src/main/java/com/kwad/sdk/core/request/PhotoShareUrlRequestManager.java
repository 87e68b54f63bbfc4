/*
 * Starts a share-info load for one photo and returns the result to a PhotoShareUrlCallback on the
 * main thread, using a static handler that the listener posts to.
 */
package com.kwad.sdk.core.request;

import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.core.request.model.AdSceneStyle;
import com.kwad.sdk.core.response.model.PhotoShareInfo;
import com.kwad.sdk.protocol.model.AdScene;

public class PhotoShareUrlRequestManager {
  static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public void requestShareInfo(AdScene adScene, long photoId, PhotoShareUrlCallback urlCallback) {
    // Overwrites the style on the caller's AdScene object itself, before the request is built from
    // it.
    adScene.adStyle = AdSceneStyle.ContentAllianceAd.adStyle;
    new PhotoShareUrlRequestTask(this, adScene, photoId).request(new PhotoShareUrlListener(this, urlCallback));
  }


  public interface PhotoShareUrlCallback {
    void onError(int code, String msg);

    void onSuccess(PhotoShareInfo shareInfo);
  }
}
