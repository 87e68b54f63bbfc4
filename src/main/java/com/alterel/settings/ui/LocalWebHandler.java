package com.alterel.settings.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * LocalWebActivity's main-thread handler; it holds the activity weakly so it cannot leak it.
 */
class LocalWebHandler extends Handler {

    private final WeakReference<LocalWebActivity> activity;

    LocalWebHandler(LocalWebActivity activity) {
        // Main looper, whichever thread creates the handler.
        super(Looper.getMainLooper());
        // Weak, so a queued message cannot keep a finished activity alive.
        this.activity = new WeakReference<LocalWebActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        // No message is sent to this handler.
    }
}
