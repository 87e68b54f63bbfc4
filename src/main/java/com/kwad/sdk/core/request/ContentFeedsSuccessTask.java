/*
 * Runnable posted to the main-thread handler that delivers the filtered, non-empty template list
 * to the caller's ContentFeedCallback.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

class ContentFeedsSuccessTask implements Runnable {
  final ContentFeedsListener owner;
  final List<AdTemplate> feeds;

  ContentFeedsSuccessTask(ContentFeedsListener contentFeedsListener, List<AdTemplate> feeds) {
    this.owner = contentFeedsListener;
    this.feeds = feeds;
  }

  @Override
  public void run() {
    this.owner.callback.onSuccess(this.feeds);
  }
}
