/*
 * Offers two ways to load a content feed. requestAdResult returns the raw AdResultData to an
 * AdResultCallback. requestContentFeeds first sets a fixed scene style, content type and UI type,
 * then wraps the caller's callback in a listener that filters the result into a template list on
 * the main thread.
 */
package com.kwad.sdk.core.request;

import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.core.config.CoreInitializer;
import com.kwad.sdk.core.request.model.AdSceneStyle;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

public class ContentFeedRequestManager {
  static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static void requestAdResult(ContentFeedRequest.ContentFeedParams contentFeedParams,
      AdResultLoader.AdResultCallback adResultCallback) {
    new ContentFeedRequestTask(contentFeedParams)
        .request(new ContentFeedResultListener(adResultCallback));
  }

  public static void requestContentFeeds(ContentFeedRequest.ContentFeedParams params,
      final ContentFeedRequestManager.ContentFeedCallback callback) {
    params.scene.adStyle = AdSceneStyle.ContentAllianceAd.adStyle;
    // The content type is always 0 on this path and overwrites any value the caller set.
    params.contentType = 0;
    params.uiType = CoreInitializer.getUiType();
    requestAdResult(params, new ContentFeedsListener(callback));
  }

  public interface ContentFeedCallback {
    void onError(int code, String msg);

    void onSuccess(List<AdTemplate> list);
  }
}
