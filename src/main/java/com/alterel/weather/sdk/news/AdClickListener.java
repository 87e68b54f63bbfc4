package com.alterel.weather.sdk.news;

import android.view.View;

/**
 * The promo footer's button opens the promoted app's store page.
 */
class AdClickListener implements View.OnClickListener {

    private final NewsWebActivity activity;

    AdClickListener(NewsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same action as FooterClickListener, bound to the footer's button.
        activity.openStoreAd();
    }
}
