/*
 * Runnable posted to the main-thread handler by PhotoShareUrlListener. It logs the failed
 * share-info load with its code and message and forwards both to the caller's
 * PhotoShareUrlCallback.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.log.KsLogger;

class PhotoShareErrorTask implements Runnable {
  final PhotoShareUrlListener owner;
  final int code;
  final String message;

  PhotoShareErrorTask(PhotoShareUrlListener urlListener, int errorCode, String errorMsg) {
    this.owner = urlListener;
    this.code = errorCode;
    this.message = errorMsg;
  }

  @Override
  public void run() {
    KsLogger.d("PhotoShareUrlRequestManager", "load onError:" + String
        .format("code:%s__msg:%s", this.code, this.message));
    this.owner.callback.onError(this.code, this.message);
  }
}
