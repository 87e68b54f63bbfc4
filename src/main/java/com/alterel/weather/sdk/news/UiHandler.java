/*
 * Bound to the main looper whatever thread creates it, so MSG_LOAD_COMPLETED can be sent from any
 * thread to hide the activity's progress bar; other message codes are ignored.
 */
package com.alterel.weather.sdk.news;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * The news browser's main-thread handler: message 4 (loading completed) hides the progress bar.
 */
class UiHandler extends Handler {

    static final int MSG_LOAD_COMPLETED = 4;

    private final NewsWebActivity activity;

    UiHandler(NewsWebActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_LOAD_COMPLETED && activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
