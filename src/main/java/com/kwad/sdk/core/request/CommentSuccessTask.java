/*
 * Runnable posted to the main-thread handler that passes a parsed CommentResponse unchanged to the
 * callback held by its listener.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.response.model.CommentResponse;

class CommentSuccessTask implements Runnable {
  final CommentRequestListener owner;
  final CommentResponse response;

  CommentSuccessTask(CommentRequestListener commentRequestListener,
      CommentResponse commentResponse) {
    this.owner = commentRequestListener;
    this.response = commentResponse;
  }

  @Override
  public void run() {
    this.owner.callback.onSuccess(this.response);
  }
}
