package com.alterel.weather.sdk.news;

import android.view.View;

/**
 * Shows or hides the news browser's menu when its menu button is tapped.
 */
class MenuClickListener implements View.OnClickListener {

    private final NewsWebActivity activity;

    MenuClickListener(NewsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Toggles, so a second tap hides the menu the first one opened.
        activity.toggleMenu();
    }
}
