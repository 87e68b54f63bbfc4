package com.cm.plugincluster.common.notification.define;

import android.content.Intent;

/**
 * What a notification shows: ticker, title and text, the left icon's look (2 warns), the right
 * button's label, and the screen that a tap opens.
 */
public class NotificationModel {
    public CharSequence mTickerTitle;
    public CharSequence mTitle;
    public CharSequence mContent;
    /**
     * 2 gives the warning look.
     */
    public int mLeftIconType;
    public String mRightText;
    public boolean isRightBtnShow;
    /**
     * Started when the notification is tapped.
     */
    public Intent mIntent;
    public int mFunction;
    public String mRcmdExculdeFlag;
}
