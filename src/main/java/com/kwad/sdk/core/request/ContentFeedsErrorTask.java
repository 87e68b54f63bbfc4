/*
 * Runnable posted to the main-thread handler by ContentFeedsListener. It logs the content feed
 * failure with its code and message, then reports the same pair to the caller's
 * ContentFeedCallback.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.log.KsLogger;

class ContentFeedsErrorTask implements Runnable {
  final ContentFeedsListener owner;
  final int code;
  final String message;

  ContentFeedsErrorTask(ContentFeedsListener contentFeedsListener, int errorCode, String errorMsg) {
    this.owner = contentFeedsListener;
    this.code = errorCode;
    this.message = errorMsg;
  }

  @Override
  public void run() {
    KsLogger.d("PhotoRequestManager", "loadContentFeeds onError:" + String
        .format("code:%s__msg:%s", this.code, this.message));
    this.owner.callback.onError(this.code, this.message);
  }
}
