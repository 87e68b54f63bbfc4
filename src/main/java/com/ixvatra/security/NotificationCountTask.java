/*
 * Each run stores a fresh count of this app's notifications still showing, and leaves the stored
 * value unchanged whenever it cannot count.
 */
package com.ixvatra.security;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.alterel.hpsharelib.configmanager.ServiceConfigManager;

/**
 * Counts this app's active notifications and stores the count under
 * {@code main_tools_notification_counts}, which the tools rows read.
 */
class NotificationCountTask implements Runnable {

    static final String KEY_NOTIFICATION_COUNT = "main_tools_notification_counts";

    private final MainEntry owner;

    NotificationCountTask(MainEntry owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // NotificationManager.getActiveNotifications exists only from API 23, so older systems
        // skip the count entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        NotificationManager nm = (NotificationManager) owner.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        // Each run overwrites the previous count rather than adding to it.
        ServiceConfigManager.getInstance().setIntValue(KEY_NOTIFICATION_COUNT, nm.getActiveNotifications().length);
    }
}
