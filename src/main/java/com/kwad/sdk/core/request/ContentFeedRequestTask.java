/*
 * Adapts ContentFeedParams to the JSON network layer. buildRequest turns them into a
 * ContentFeedRequest, and parseData parses the response body into AdResultData.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.network.BaseResultData;
import com.kwad.sdk.core.network.JsonRequest;
import com.kwad.sdk.core.network.RequestTask;
import com.kwad.sdk.core.response.model.AdResultData;

import org.json.JSONException;
import org.json.JSONObject;

final class ContentFeedRequestTask extends JsonRequest {
  final ContentFeedRequest.ContentFeedParams params;

  ContentFeedRequestTask(ContentFeedRequest.ContentFeedParams contentFeedParams) {
    this.params = contentFeedParams;
  }

  @Override
  protected BaseResultData parseData(String response) throws JSONException {
    return parseContentFeed(response);
  }

  @Override
  public RequestTask buildRequest() {
    return createRequest();
  }

  /**
   * Throws JSONException when the body is not a JSON object.
   */
  protected AdResultData parseContentFeed(String response) throws JSONException {
    JSONObject json = new JSONObject(response);
    // Constructed with params.scene, the same scene that ContentFeedRequest passes to its
    // AdRequest constructor.
    AdResultData resultData = new AdResultData(params.scene);
    resultData.parseJson(json);
    return resultData;
  }

  public ContentFeedRequest createRequest() {
    return new ContentFeedRequest(params);
  }
}
