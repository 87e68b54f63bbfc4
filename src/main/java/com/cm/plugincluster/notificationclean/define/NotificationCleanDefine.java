package com.cm.plugincluster.notificationclean.define;

/**
 * Source codes with which screens of the notification-clean module are opened.
 */
public class NotificationCleanDefine {

    /** Opened from the main tools. */
    public static final int FROM_MAIN_TOOLS = 2;
}
