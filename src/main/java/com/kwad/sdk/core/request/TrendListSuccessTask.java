package com.kwad.sdk.core.request;

import java.util.List;

class TrendListSuccessTask implements Runnable {
  final TrendListListener owner;
  final List trends;

  TrendListSuccessTask(TrendListListener trendListListener, List   trends) {
    this.owner = trendListListener;
    this.trends = trends;
  }

  @Override
  public void run() {
    // Receives the filtered, non-empty trend list on the main thread.
    this.owner.callback.onSuccess(this.trends);
  }
}
