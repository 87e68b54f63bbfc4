package com.kwad.sdk.contentalliance.home;

import com.kwad.sdk.core.request.ContentFeedRequestManager;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

/**
 * Stands in for the short-video content SDK (its feed screen's loader): hands the feed, or the
 * request's error message, to the screen on the main thread.
 */
class HomeFeedListener implements ContentFeedRequestManager.ContentFeedCallback {
    final HomeContentFragment fragment;

    HomeFeedListener(HomeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String msg) {
        fragment.showError(msg);
    }

    @Override
    public void onSuccess(List<AdTemplate> list) {
        fragment.showFeed(list);
    }
}
