package com.alterel.settings.ui;

import android.view.View;

/**
 * The news shortcut guide's back button: closes the screen.
 */
class NewsShortcutBackClickListener implements View.OnClickListener {
    final NewsShortcutGuideActivity activity;

    NewsShortcutBackClickListener(NewsShortcutGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes without adding a shortcut; a request already scheduled is not cancelled here.
        activity.finish();
    }
}
