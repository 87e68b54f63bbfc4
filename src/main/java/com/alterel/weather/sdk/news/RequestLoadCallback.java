package com.alterel.weather.sdk.news;

import com.alterel.base.widget.CmNetworkStateViewFlipper;

/**
 * Retry from the error view: shows the loading state and loads the page again.
 */
class RequestLoadCallback implements CmNetworkStateViewFlipper.RequestLoadCB {

    private final NewsWebActivity activity;

    RequestLoadCallback(NewsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestLoad() {
        // The loading state is shown first so the error view is gone before the reload starts.
        activity.showLoadingState();
        activity.loadPage();
    }
}
