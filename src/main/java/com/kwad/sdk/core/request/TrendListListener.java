/*
 * Turns TrendListResultData into a list of non-null TrendInfo for a TrendInfoListCallback, sending
 * both errors and the list through TrendRequestManager's main-thread handler.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.network.NetworkErrors;
import com.kwad.sdk.core.response.model.TrendInfo;
import com.kwad.sdk.core.response.model.TrendListResultData;

import java.util.ArrayList;
import java.util.List;

final class TrendListListener implements TrendRequestManager.TrendListCallback {
  final TrendRequestManager.TrendInfoListCallback callback;

  TrendListListener(TrendRequestManager.TrendInfoListCallback trendInfoListCallback) {
    this.callback = trendInfoListCallback;
  }

  @Override
  public void onError(int errorCode, String errorMsg) {
    TrendRequestManager.mainHandler.post(new TrendListErrorTask(this, errorCode, errorMsg));
  }

  @Override
  public void onSuccess(TrendListResultData listResultData) {
    // A result code other than 1 is reported with the shared network error and one fixed suffix. A
    // trend list that is empty after filtering uses a different suffix, so the two failures can be
    // told apart by their message.
    if (listResultData.result != 1) {
      onError(NetworkErrors.ErrorCodes.errorCode, NetworkErrors.ErrorCodes.errorMsg + "(无视频资源)");
      return;
    }
    List<TrendInfo> trends = new ArrayList<>();
    for (TrendInfo trendInfo : listResultData.trends) {
      if (trendInfo != null) {
        trends.add(trendInfo);
      }
    }
    if (trends.isEmpty()) {
      onError(NetworkErrors.ErrorCodes.errorCode, NetworkErrors.ErrorCodes.errorMsg + "(无热点资源)");
      return;
    }
    TrendRequestManager.mainHandler.post(new TrendListSuccessTask(this, trends));
  }
}
