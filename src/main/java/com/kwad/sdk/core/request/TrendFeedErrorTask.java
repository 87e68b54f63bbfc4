/*
 * Runnable posted to the main-thread handler by TrendFeedAdapter. It logs the failed trend feed
 * load with its code and message and forwards both to the TrendTemplateCallback.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.log.KsLogger;

class TrendFeedErrorTask implements Runnable {
  final TrendFeedAdapter owner;
  final int code;
  final String message;

  TrendFeedErrorTask(TrendFeedAdapter trendFeedAdapter, int errorCode, String errorMsg) {
    this.owner = trendFeedAdapter;
    this.code = errorCode;
    this.message = errorMsg;
  }

  @Override
  public void run() {
    KsLogger.d("TrendRequestManager",
        "loadFeedByTrendId onError:" + String.format("code:%s__msg:%s", this.code,
            this.message));
    this.owner.callback.onError(this.code, this.message);
  }
}
