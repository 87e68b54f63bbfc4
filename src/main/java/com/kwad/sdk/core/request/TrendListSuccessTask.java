/*
 * Runnable posted to the main-thread handler that delivers the filtered, non-empty trend list to
 * the caller's TrendInfoListCallback.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.response.model.TrendInfo;

import java.util.List;

class TrendListSuccessTask implements Runnable {
  final TrendListListener owner;
  final List<TrendInfo> trends;

  TrendListSuccessTask(TrendListListener trendListListener, List<TrendInfo> trends) {
    this.owner = trendListListener;
    this.trends = trends;
  }

  @Override
  public void run() {
    this.owner.callback.onSuccess(this.trends);
  }
}
