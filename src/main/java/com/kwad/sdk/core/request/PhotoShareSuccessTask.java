/*
 * Runnable posted to the main-thread handler that passes the parsed PhotoShareInfo unchanged to
 * the PhotoShareUrlCallback held by its listener.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.response.model.PhotoShareInfo;

class PhotoShareSuccessTask implements Runnable {
  final PhotoShareUrlListener owner;
  final PhotoShareInfo info;

  PhotoShareSuccessTask(PhotoShareUrlListener photoShareUrlListener,
      PhotoShareInfo photoShareInfo) {
    this.owner = photoShareUrlListener;
    this.info = photoShareInfo;
  }

  @Override
  public void run() {
    this.owner.callback.onSuccess(this.info);
  }
}
