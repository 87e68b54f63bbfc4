/*
 * Describes one comment request to the JSON network layer. buildRequest supplies a PhotoRequest
 * for the stored scene and photo id, and parseData turns the raw response body into a
 * CommentResponse, the same pair of types that CommentRequestListener is declared for.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.core.network.BaseResultData;
import com.kwad.sdk.core.network.JsonRequest;
import com.kwad.sdk.core.network.RequestTask;
import com.kwad.sdk.core.response.model.CommentResponse;
import com.kwad.sdk.protocol.model.AdScene;

import org.json.JSONException;
import org.json.JSONObject;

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
  protected BaseResultData parseData(String response) throws JSONException {
    return parseComment(response);
  }

  @Override
  public RequestTask buildRequest() {
    return createRequest();
  }

  /**
   * Throws JSONException when the body is not a JSON object; reading the fields is left to
   * CommentResponse.parseJson.
   */
  protected CommentResponse parseComment(String response) throws JSONException {
    JSONObject json = new JSONObject(response);
    CommentResponse commentResponse = new CommentResponse();
    commentResponse.parseJson(json);
    return commentResponse;
  }

  public PhotoRequest createRequest() {
    return new PhotoRequest(scene, photoId);
  }
}
