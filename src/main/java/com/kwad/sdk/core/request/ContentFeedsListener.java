/*
 * Turns raw AdResultData into a filtered template list for a ContentFeedCallback, reporting
 * failures and posting successes through the main-thread handler.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.network.NetworkErrors;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

final class ContentFeedsListener implements AdResultLoader.AdResultCallback {
  final ContentFeedRequestManager.ContentFeedCallback callback;

  ContentFeedsListener(ContentFeedRequestManager.ContentFeedCallback contentFeedCallback) {
    this.callback = contentFeedCallback;
  }

  @Override
  public void onError(int code, String msg) {
    ContentFeedRequestManager.mainHandler.post(new ContentFeedsErrorTask(this, code, msg));
  }

  @Override
  public void onSuccess(AdResultData adResultData) {
    // Only a result code of 1 counts as success. Any other value is reported with the shared
    // network error code and message plus a fixed suffix, through onError, which posts it to the
    // main thread like a network failure.
    if (adResultData.result != 1) {
      onError(NetworkErrors.ErrorCodes.errorCode,
          NetworkErrors.ErrorCodes.errorMsg + "(无视频资源)");
      return;
    }
    List<AdTemplate> templates = new ArrayList<>();
    // Null entries are dropped, so [null, a, b] yields [a, b], and a list of only nulls yields an
    // empty list that the check below rejects.
    for (AdTemplate adTemplate : adResultData.adTemplateList) {
      if (adTemplate != null) {
        templates.add(adTemplate);
      }
    }
    // Preload the cover image of the first template
    if (templates.size() > 0) {
      KSImageLoader.preloadImage(AdTemplateHelper.getCoverInfo(templates.get(0)).getUrl());
    }
    if (templates.isEmpty()) {
      onError(NetworkErrors.ErrorCodes.errorCode,
          NetworkErrors.ErrorCodes.errorMsg + "(无视频资源)");
      return;
    }
    ContentFeedRequestManager.mainHandler.post(new ContentFeedsSuccessTask(this, templates));
  }
}
