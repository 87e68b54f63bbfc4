/*
 * Builds a content feed request whose body holds the feed parameters in a nested contentInfo
 * object, plus an optional push string, sent to the content feed endpoint.
 */
package com.kwad.sdk.core.request;

import android.text.TextUtils;

import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.core.network.AdRequest;
import com.kwad.sdk.protocol.model.AdScene;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class ContentFeedRequest extends AdRequest {

  ContentFeedRequest(ContentFeedParams params) {
    super(params.scene);
    JSONObject contentInfo = new JSONObject();
    JsonUtils.putValue(contentInfo, "contentType", params.contentType);
    JsonUtils.putValue(contentInfo, "uiType", params.uiType);
    JsonUtils.putValue(contentInfo, "allowInsertThirdAd", params.allowInsertThirdAd);
    JsonUtils.putValue(contentInfo, "slideType", params.slideType);
    JsonUtils.putValue(contentInfo, "requestCount", params.requestCount);
    putBody("contentInfo", contentInfo);

    // pushStr is left out of the body entirely when it is null or empty, instead of being sent as
    // a blank value.
    if (!TextUtils.isEmpty(params.pushStr)) {
      putBody("pushStr", params.pushStr);
    }
  }

  @Override
  public String getPath() {
    return ApiUrls.getContentFeedUrl();
  }

  /**
   * contentType and uiType are package-private, so outside callers cannot set them;
   * requestContentFeeds fills them in before the request is built.
   */
  public static class ContentFeedParams {
    int contentType;
    int uiType;
    public AdScene scene;
    public int allowInsertThirdAd;
    public int slideType;
    public String pushStr;
    public int requestCount;
  }
}
