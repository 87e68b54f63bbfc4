/*
 * Ad request carrying a trend id in its body, sent to the trend feed path, with the
 * header-building step overridden to do nothing.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.core.network.AdRequest;
import com.kwad.sdk.protocol.model.AdScene;

public class TrendFeedRequest extends AdRequest {
  TrendFeedRequest(AdScene adScene, long trendId) {
    super(adScene);
    putBody("trendId", trendId);
  }

  @Override
  protected void buildHeader() {
  }

  @Override
  public String getPath() {
    return ApiUrls.getTrendFeedUrl();
  }

}
