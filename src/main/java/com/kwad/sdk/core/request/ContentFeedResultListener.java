/*
 * Passes a content feed request's error or parsed AdResultData straight through to an
 * AdResultCallback and drops the request argument. It posts nothing to a handler, so the callback
 * runs on whatever thread invokes this listener.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.network.ResponseCallback;
import com.kwad.sdk.core.response.model.AdResultData;

final class ContentFeedResultListener extends ResponseCallback<ContentFeedRequest, AdResultData> {
  final AdResultLoader.AdResultCallback callback;

  ContentFeedResultListener(AdResultLoader.AdResultCallback adResultCallback) {
    this.callback = adResultCallback;

  }

  @Override
  public void onError(ContentFeedRequest contentFeedRequest, int errorCode, String errorMsg) {
    this.callback.onError(errorCode, errorMsg);
  }

  @Override
  public void onSuccess(ContentFeedRequest contentFeedRequest,
      AdResultData adResultData) {
    this.callback.onSuccess(adResultData);
  }
}
