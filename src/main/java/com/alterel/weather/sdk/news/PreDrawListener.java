package com.alterel.weather.sdk.news;

import android.view.ViewTreeObserver;

/**
 * Lets the news browser's menu draw as laid out.
 */
class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    private final NewsWebActivity activity;

    PreDrawListener(NewsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Always true, so every frame draws; false would cancel it.
        return true;
    }
}
