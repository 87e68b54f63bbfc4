/*
 * Receives the network outcome of a share-info request and moves it onto the main thread. Errors
 * and parsed PhotoShareInfo are wrapped in task objects and posted to
 * PhotoShareUrlRequestManager's static main-looper handler, and the run methods of those tasks
 * call the caller's callback.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.network.ResponseCallback;
import com.kwad.sdk.core.response.model.PhotoShareInfo;

class PhotoShareUrlListener extends ResponseCallback<PhotoShareUrlRequest, PhotoShareInfo> {
  final PhotoShareUrlRequestManager owner;
  final PhotoShareUrlRequestManager.PhotoShareUrlCallback callback;

  PhotoShareUrlListener(PhotoShareUrlRequestManager urlRequestManager,
      PhotoShareUrlRequestManager.PhotoShareUrlCallback shareUrlCallback) {
    this.owner = urlRequestManager;
    this.callback = shareUrlCallback;
  }

  @Override
  public void onError(PhotoShareUrlRequest photoShareUrlRequest, int errorCode, String errorMsg) {
    PhotoShareUrlRequestManager.mainHandler
        .post(new PhotoShareErrorTask(this, errorCode, errorMsg));
  }

  @Override
  public void onSuccess(PhotoShareUrlRequest photoShareUrlRequest, PhotoShareInfo photoShareInfo) {
    PhotoShareUrlRequestManager.mainHandler
        .post(new PhotoShareSuccessTask(this, photoShareInfo));
  }
}
