package com.kwad.sdk.core.request;

import com.kwad.sdk.core.network.BaseResultData;
import com.kwad.sdk.core.network.JsonRequest;
import com.kwad.sdk.core.network.RequestTask;
import com.kwad.sdk.core.response.model.CommentResponse;
import com.kwad.sdk.protocol.model.AdScene;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-shot request for a photo's comments whose body is parsed into a CommentResponse.
 */
class CommentRequestTask extends JsonRequest {
  final CommentRequestManager owner;
  final AdScene scene;
  final long photoId;

  CommentRequestTask(CommentRequestManager commentRequestManager, AdScene adScene, long photoId) {
    this.owner = commentRequestManager;
    this.scene = adScene;
    this.photoId = photoId;
  }

  @Override
  protected BaseResultData parseData(String str) throws JSONException {
    return parseComment(str);
  }

  @Override
  public RequestTask buildRequest() {
    return createRequest();
  }

  /**
   * Throws JSONException when the body is not a JSON object.
   */
  protected CommentResponse parseComment(String str) throws JSONException {
    JSONObject jSONObject = new JSONObject(str);
    CommentResponse commentResponse = new CommentResponse();
    commentResponse.parseJson(jSONObject);
    return commentResponse;
  }

  /**
   * Carries the same scene and photo id given to the constructor.
   */
  public PhotoRequest createRequest() {
    PhotoRequest request = new PhotoRequest(scene, photoId);
    return request;
  }
}
