package com.cm.plugincluster.common.notification.define;

/**
 * How a notification is posted: its id, the id that replaces an earlier one of the same kind, the
 * layout type and whether it may show in a pre-installed (OEM) build.
 */
public class NotificationSetting {
    public int mNotifyId;
    /**
     * Posting with the same unique id replaces the earlier notification of that kind.
     */
    public int mUniqueId;
    public int mUiType;
    public boolean mIsShowInPreInstall;
}
