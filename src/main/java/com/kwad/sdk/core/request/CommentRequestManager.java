/*
 * Starts a comment load for one photo and relays the outcome to a CommentCallback on the main
 * thread, through a static handler shared with the listener.
 */
package com.kwad.sdk.core.request;

import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.core.request.model.AdSceneStyle;
import com.kwad.sdk.core.response.model.CommentResponse;
import com.kwad.sdk.protocol.model.AdScene;

public class CommentRequestManager {
  static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public void requestComments(AdScene adScene, long photoId, CommentCallback commentCallback) {
    // Mutates the caller's AdScene in place, so the style stays on that object after this call.
    adScene.adStyle = AdSceneStyle.ContentAllianceAd.adStyle;
    new CommentRequestTask(this, adScene, photoId).request(
        new CommentRequestListener(this, commentCallback));
  }

  public interface CommentCallback {
    void onError(int code, String msg);

    void onSuccess(CommentResponse response);
  }
}
