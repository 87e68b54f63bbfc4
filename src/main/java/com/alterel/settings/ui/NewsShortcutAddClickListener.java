package com.alterel.settings.ui;

import android.view.View;

/**
 * The news shortcut guide's Add button: fades the button out and schedules the shortcut request.
 */
class NewsShortcutAddClickListener implements View.OnClickListener {
    final NewsShortcutGuideActivity activity;

    NewsShortcutAddClickListener(NewsShortcutGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addButton.startAnimation(activity.fadeOutAnimation);
        // The shortcut request is scheduled at once; it does not wait for the fade-out to end.
        activity.scheduleShortcut();
    }
}
