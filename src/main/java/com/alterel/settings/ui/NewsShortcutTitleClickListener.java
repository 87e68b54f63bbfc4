package com.alterel.settings.ui;

import android.view.View;

/**
 * The news shortcut guide's title label, which acts as back: closes the screen.
 */
class NewsShortcutTitleClickListener implements View.OnClickListener {
    final NewsShortcutGuideActivity activity;

    NewsShortcutTitleClickListener(NewsShortcutGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same as the back button: closes without cancelling a scheduled shortcut request.
        activity.finish();
    }
}
