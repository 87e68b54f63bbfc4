package com.alterel.weather.sdk.news;

import android.view.View;

/**
 * Hardware-style Back for the title bar's back button.
 */
class BackClickListener implements View.OnClickListener {

    private final NewsWebActivity activity;

    BackClickListener(NewsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed, so the activity's own back handling applies.
        activity.onBackPressed();
    }
}
