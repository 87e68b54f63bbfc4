/*
 * Converts a TrendFeedCallback result into the template list a TrendTemplateCallback wants,
 * posting both outcomes to TrendRequestManager's main-thread handler.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.network.NetworkErrors;
import com.kwad.sdk.core.response.model.TrendFeedResultData;

final class TrendFeedAdapter implements TrendRequestManager.TrendFeedCallback {

  final TrendRequestManager.TrendTemplateCallback callback;

  TrendFeedAdapter(TrendRequestManager.TrendTemplateCallback templateCallback) {
    this.callback = templateCallback;
  }

  @Override
  public void onError(int errorCode, String errorMsg) {
    TrendRequestManager.mainHandler.post(new TrendFeedErrorTask(this, errorCode, errorMsg));
  }

  @Override
  public void onSuccess(TrendFeedResultData feedResultData) {
    // A result code other than 1, or a success with an empty template list, is reported through
    // onError as the shared network error with a fixed suffix. Otherwise the list is passed on as
    // it is, without dropping null entries.
    if (feedResultData.result != 1) {
      onError(NetworkErrors.ErrorCodes.errorCode, NetworkErrors.ErrorCodes.errorMsg + "(无视频资源)");
    } else if (feedResultData.adTemplateList.isEmpty()) {
      onError(NetworkErrors.ErrorCodes.errorCode, NetworkErrors.ErrorCodes.errorMsg + "(无视频资源)");
    } else {
      TrendRequestManager.mainHandler.post(new TrendFeedSuccessTask(this, feedResultData));
    }
  }
}
