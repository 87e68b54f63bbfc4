/*
 * Adapts a share-info lookup to the JSON network layer. buildRequest creates a
 * PhotoShareUrlRequest from the stored scene and photo id, and parseData parses the response body
 * into PhotoShareInfo, the type PhotoShareUrlListener receives on success.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.network.BaseResultData;
import com.kwad.sdk.core.network.JsonRequest;
import com.kwad.sdk.core.network.RequestTask;
import com.kwad.sdk.core.response.model.PhotoShareInfo;
import com.kwad.sdk.protocol.model.AdScene;

import org.json.JSONException;
import org.json.JSONObject;

class PhotoShareUrlRequestTask extends JsonRequest {

  final PhotoShareUrlRequestManager owner;
  final AdScene scene;
  final long photoId;

  PhotoShareUrlRequestTask(PhotoShareUrlRequestManager manager, AdScene adScene, long photoId) {
    this.owner = manager;
    this.scene = adScene;
    this.photoId = photoId;
  }

  @Override
  protected BaseResultData parseData(String response) throws JSONException {
    return parseShareInfo(response);
  }

  @Override
  public RequestTask buildRequest() {
    return createRequest();
  }

  /**
   * A body that is not a JSON object throws JSONException from the JSONObject constructor before
   * PhotoShareInfo reads any field.
   */
  protected PhotoShareInfo parseShareInfo(String response) throws JSONException {
    PhotoShareInfo photoShareInfo = new PhotoShareInfo();
    photoShareInfo.parseJson(new JSONObject(response));
    return photoShareInfo;
  }

  public PhotoShareUrlRequest createRequest() {
    return new PhotoShareUrlRequest(this.scene, this.photoId);
  }
}
