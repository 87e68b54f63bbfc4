package com.alterel.weather.sdk.news;

import android.view.View;

/**
 * A tap on the promo footer opens the promoted app's store page.
 */
class FooterClickListener implements View.OnClickListener {

    private final NewsWebActivity activity;

    FooterClickListener(NewsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same action as AdClickListener; both open the store page.
        activity.openStoreAd();
    }
}
