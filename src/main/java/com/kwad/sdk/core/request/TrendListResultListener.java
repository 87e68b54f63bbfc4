/*
 * Forwards a trend list request's error or parsed TrendListResultData straight to a
 * TrendListCallback on the calling thread. When that callback is a TrendListListener, it filters
 * the data and posts the outcome to the main thread.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.network.ResponseCallback;
import com.kwad.sdk.core.response.model.TrendListResultData;

final class TrendListResultListener extends ResponseCallback<TrendListRequest, TrendListResultData> {
  final TrendRequestManager.TrendListCallback callback;

  TrendListResultListener(TrendRequestManager.TrendListCallback trendListCallback) {
    this.callback = trendListCallback;
  }

  @Override
  public void onError(TrendListRequest trendListRequest, int errorCode, String errorMsg) {
    this.callback.onError(errorCode, errorMsg);
  }

  @Override
  public void onSuccess(TrendListRequest trendListRequest, TrendListResultData listResultData) {
    this.callback.onSuccess(listResultData);
  }
}
