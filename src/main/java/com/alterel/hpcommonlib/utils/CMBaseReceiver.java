package com.alterel.hpcommonlib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alterel.base.util.concurrent.BackgroundThread;

/**
 * Base of the app's receivers: onReceiveInter runs at once on the receiving thread, then
 * onReceiveInterAsync runs on the background thread while the broadcast is kept open.
 */
public abstract class CMBaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs synchronously, before the async part is queued.
        onReceiveInter(context, intent);
        // goAsync is null when onReceive is called directly rather than by a broadcast.
        PendingResult result = goAsync();
        // The runnable finishes the pending result when the async work ends, even if that work
        // throws.
        BackgroundThread.post(new ReceiveAsyncRunnable(this, context, intent, result));
    }

    /**
     * Runs on the receiving thread, before any async work.
     */
    public abstract void onReceiveInter(Context context, Intent intent);

    /**
     * Work that may take time; receivers that have none keep this empty default.
     */
    public void onReceiveInterAsync(Context context, Intent intent) {
    }
}
