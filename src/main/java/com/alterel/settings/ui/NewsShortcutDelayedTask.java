package com.alterel.settings.ui;

import com.alterel.hpsharelib.base.util.system.DeviceUtils;
import com.yh.android.cooler.R;

/**
 * The delayed shortcut request of the news shortcut guide. The background looper waits out the
 * delay, then DelayedRunnable posts it to the main thread, where it runs.
 */
class NewsShortcutDelayedTask implements Runnable {
    final NewsShortcutGuideActivity activity;

    NewsShortcutDelayedTask(NewsShortcutGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the main thread after the delay; the label is read from resources then, not when
        // scheduled.
        activity.createShortcut(activity.getString(R.string.setting_news_hot),
                R.drawable.negative_screen_guide_shortcut_icon_2, DeviceUtils.isMiui());
    }
}
