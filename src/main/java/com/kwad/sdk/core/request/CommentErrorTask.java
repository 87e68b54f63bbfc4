/*
 * Delivers a failed comment load. The listener posts it to the main-thread handler, and run logs
 * the error code and message, then passes the same pair to the caller's CommentCallback.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.log.KsLogger;

class CommentErrorTask implements Runnable {
  final CommentRequestListener owner;
  final int code;
  final String message;

  CommentErrorTask(CommentRequestListener commentRequestListener, int errorCode,
      String errorMsg) {
    this.owner = commentRequestListener;
    this.code = errorCode;
    this.message = errorMsg;
  }

  @Override
  public void run() {
    KsLogger.d("PhotoCommentRequestManager", "load onError:" + String
        .format("code:%s__msg:%s", this.code, this.message));
    this.owner.callback.onError(this.code, this.message);
  }
}
