/*
 * Runnable posted to the main-thread handler by TrendListListener. It logs the failed trend list
 * load with its code and message and forwards both to the TrendInfoListCallback.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.log.KsLogger;

class TrendListErrorTask implements Runnable {
  final TrendListListener owner;
  final int code;
  final String message;

  TrendListErrorTask(TrendListListener trendListListener, int errorCode, String errorMsg) {
    this.owner = trendListListener;
    this.code = errorCode;
    this.message = errorMsg;
  }

  @Override
  public void run() {
    KsLogger.d("TrendRequestManager",
        "loadTrendList onError:" + String.format("code:%s__msg:%s", this.code,
            this.message));
    this.owner.callback.onError(this.code, this.message);
  }
}
