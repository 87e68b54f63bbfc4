/*
 * Entry points for trend content, each building a request task and stacking listeners around the
 * caller's callback. The raw calls, requestTrendList and requestTrendFeed, deliver parsed result
 * data on whatever thread invokes their listeners. requestTrendInfos and requestFeedByTrendId wrap
 * those calls in TrendListListener or TrendFeedAdapter, which check the data and post the outcome
 * to the static main-looper handler. createTrend builds a page and makes no request.
 */
package com.kwad.sdk.core.request;

import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.contentalliance.trends.TrendPage;
import com.kwad.sdk.core.request.model.AdSceneStyle;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.TrendFeedResultData;
import com.kwad.sdk.core.response.model.TrendInfo;
import com.kwad.sdk.core.response.model.TrendListResultData;
import com.kwad.sdk.protocol.model.AdScene;

import java.util.List;

public class TrendRequestManager {
  static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static TrendPage createTrend(AdScene adScene, String param) {
    // Sets the style on the caller's AdScene object in place before the page is created from it;
    // requestTrendFeed, by contrast, sends the scene as given.
    adScene.adStyle = AdSceneStyle.ContentAllianceAd.adStyle;
    TrendPage trendPage = new TrendPage(adScene);
    trendPage.setParam(param);
    return trendPage;
  }

  public static void requestTrendList(TrendListCallback trendListCallback) {
    new TrendListRequestTask().request(new TrendListResultListener(trendListCallback));
  }


  public static void requestTrendInfos(TrendInfoListCallback trendInfoListCallback) {
    requestTrendList(new TrendListListener(trendInfoListCallback));
  }

  public static void requestTrendFeed(AdScene adScene, long trendId,
      TrendFeedCallback trendFeedCallback) {
    new TrendFeedRequestTask(adScene, trendId).request(new TrendFeedResultListener(trendFeedCallback));
  }

  public interface TrendListCallback {
    void onError(int code, String msg);

    void onSuccess(TrendListResultData listResultData);
  }

  public interface TrendInfoListCallback {
    void onError(int code, String msg);

    void onSuccess(List<TrendInfo> list);
  }

  public interface TrendFeedCallback {
    void onError(int code, String msg);

    void onSuccess(TrendFeedResultData feedResultData);
  }

  public interface TrendTemplateCallback {
    void onError(int code, String msg);

    void onSuccess(List<AdTemplate> list);
  }

  public static void requestFeedByTrendId(AdScene adScene, long trendId,
      TrendTemplateCallback templateCallback) {
    requestTrendFeed(adScene, trendId, new TrendFeedAdapter(templateCallback));
  }
}
