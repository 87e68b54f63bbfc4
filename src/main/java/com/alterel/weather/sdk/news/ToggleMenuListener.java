package com.alterel.weather.sdk.news;

import com.alterel.hpsharelib.base.activity.EventBasedActivity;

/**
 * The Menu key (the Meizu SmartBar's menu) shows or hides the news browser's menu.
 */
class ToggleMenuListener implements EventBasedActivity.OnToggleMenuListener {

    private final NewsWebActivity activity;

    ToggleMenuListener(NewsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggleMenu() {
        // Same toggle as the menu button, so the key and a tap act alike.
        activity.toggleMenu();
    }
}
