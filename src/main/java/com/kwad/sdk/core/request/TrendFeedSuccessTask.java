/*
 * Runnable posted to the main-thread handler that unwraps the result data and hands only its
 * template list to the adapter's TrendTemplateCallback.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.response.model.TrendFeedResultData;

class TrendFeedSuccessTask implements Runnable {
  final TrendFeedAdapter owner;
  final TrendFeedResultData data;

  TrendFeedSuccessTask(TrendFeedAdapter feedAdapter, TrendFeedResultData feedResultData) {
    this.owner = feedAdapter;
    this.data = feedResultData;
  }

  @Override
  public void run() {
    this.owner.callback.onSuccess(this.data.adTemplateList);
  }
}
