package com.alterel.weather.sdk.news;

import com.alterel.kinfoc.KInfocClient;

/**
 * Push click report: a pushed news message was opened, one row {@code msgid=<id>&action=2} in table
 * {@code cm_push_click}.
 */
class PushTracker {

    static final String TABLE = "cm_push_click";
    private static final int ACTION_OPENED = 2;

    static void report(String pushMsgId) {
        // A null id goes into the row as the text null.
        KInfocClient.getInstance().reportData(TABLE, "msgid=" + pushMsgId + "&action=" + ACTION_OPENED);
    }
}
