/*
 * Receives the network outcome of a comment request and moves it to the main thread. Each result
 * is wrapped in an error or success task and posted to CommentRequestManager's shared main-looper
 * handler, so the caller's callback runs there and not on the thread that invoked this listener.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.network.ResponseCallback;
import com.kwad.sdk.core.response.model.CommentResponse;

class CommentRequestListener extends ResponseCallback<PhotoRequest, CommentResponse> {

  final CommentRequestManager owner;
  final CommentRequestManager.CommentCallback callback;

  CommentRequestListener(CommentRequestManager commentRequestManager,
      CommentRequestManager.CommentCallback commentCallback) {
    this.owner = commentRequestManager;
    this.callback = commentCallback;
  }

  @Override
  public void onError(PhotoRequest request, int errorCode, String errorMsg) {
    CommentRequestManager.mainHandler.post(new CommentErrorTask(this, errorCode, errorMsg));
  }

  @Override
  public void onSuccess(PhotoRequest request, CommentResponse commentResponse) {
    CommentRequestManager.mainHandler.post(new CommentSuccessTask(this, commentResponse));
  }
}
