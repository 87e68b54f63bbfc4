/*
 * Adapts the trend list lookup to the JSON network layer. It takes no parameters, builds a new
 * TrendListRequest each time buildRequest is called, and parses the response body into
 * TrendListResultData.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.network.BaseResultData;
import com.kwad.sdk.core.network.JsonRequest;
import com.kwad.sdk.core.network.RequestTask;
import com.kwad.sdk.core.response.model.TrendListResultData;

import org.json.JSONException;
import org.json.JSONObject;

final class TrendListRequestTask extends JsonRequest {
  TrendListRequestTask() {
  }

  @Override
  protected BaseResultData parseData(String response) throws JSONException {
    return parseTrendList(response);
  }

  @Override
  public RequestTask buildRequest() {
    return createRequest();
  }

  /**
   * Throws JSONException when the body is not a JSON object.
   */
  protected TrendListResultData parseTrendList(String response) throws JSONException {
    JSONObject json = new JSONObject(response);
    TrendListResultData listResultData = new TrendListResultData();
    listResultData.parseJson(json);
    return listResultData;
  }

  public TrendListRequest createRequest() {
    return new TrendListRequest();
  }
}
