package com.alterel.ui.notificationtools.util;

/**
 * The colour theme of the notification-bar toolbar.
 */
public enum NotificationToolTheme {
    /**
     * Passed to getToolsIconBitmap to choose the icon for this theme.
     */
    WHITE,
    BLACK
}
