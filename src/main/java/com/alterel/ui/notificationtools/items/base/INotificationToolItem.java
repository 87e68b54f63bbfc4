package com.alterel.ui.notificationtools.items.base;

import android.graphics.Bitmap;

import com.alterel.ui.notificationtools.util.NotificationToolTheme;

/**
 * One tool of the notification-bar toolbar: its label and its icon in a given theme.
 */
public interface INotificationToolItem {

    /**
     * The label shown for the given state.
     */
    CharSequence getToolsText(boolean state);

    /**
     * The icon drawn in the given theme.
     */
    Bitmap getToolsIconBitmap(NotificationToolTheme theme);
}
