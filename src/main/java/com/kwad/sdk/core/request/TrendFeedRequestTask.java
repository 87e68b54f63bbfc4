/*
 * Adapts a trend feed lookup to the JSON network layer. buildRequest creates a TrendFeedRequest
 * for the stored scene and trend id, and parseData parses the response into TrendFeedResultData
 * constructed with that same scene.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.network.BaseResultData;
import com.kwad.sdk.core.network.JsonRequest;
import com.kwad.sdk.core.network.RequestTask;
import com.kwad.sdk.core.response.model.TrendFeedResultData;
import com.kwad.sdk.protocol.model.AdScene;

import org.json.JSONException;
import org.json.JSONObject;

final class TrendFeedRequestTask extends JsonRequest {

  final AdScene scene;
  final long trendId;

  TrendFeedRequestTask(AdScene adScene, long trendId) {
    this.scene = adScene;
    this.trendId = trendId;
  }

  @Override
  protected BaseResultData parseData(String response) throws JSONException {
    return parseTrendFeed(response);
  }

  @Override
  public RequestTask buildRequest() {
    return createRequest();
  }

  /**
   * Throws JSONException when the body is not a JSON object. When reached through
   * requestFeedByTrendId, TrendFeedAdapter then rejects a parsed result whose code is not 1 or
   * whose template list is empty.
   */
  protected TrendFeedResultData parseTrendFeed(String response) throws JSONException {
    JSONObject json = new JSONObject(response);
    TrendFeedResultData feedResultData = new TrendFeedResultData(this.scene);
    feedResultData.parseJson(json);
    return feedResultData;
  }

  public TrendFeedRequest createRequest() {
    return new TrendFeedRequest(this.scene, this.trendId);
  }

}
