/*
 * Forwards a trend feed request's error or parsed TrendFeedResultData straight to a
 * TrendFeedCallback without switching threads. The result moves to another thread only if that
 * callback, such as TrendFeedAdapter, posts to a handler itself.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.network.ResponseCallback;
import com.kwad.sdk.core.response.model.TrendFeedResultData;

final class TrendFeedResultListener extends ResponseCallback<TrendFeedRequest, TrendFeedResultData> {

  final TrendRequestManager.TrendFeedCallback callback;

  TrendFeedResultListener(TrendRequestManager.TrendFeedCallback trendFeedCallback) {
    this.callback = trendFeedCallback;
  }

  @Override
  public void onError(TrendFeedRequest trendFeedRequest, int errorCode, String errorMsg) {
    this.callback.onError(errorCode, errorMsg);
  }

  @Override
  public void onSuccess(TrendFeedRequest trendFeedRequest, TrendFeedResultData feedResultData) {
    this.callback.onSuccess(feedResultData);
  }
}
