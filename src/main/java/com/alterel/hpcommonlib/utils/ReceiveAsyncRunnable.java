/*
 * Carries one broadcast's receiver, context, intent and pending result from
 * CMBaseReceiver.onReceive over to the background thread.
 */
package com.alterel.hpcommonlib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runs a receiver's onReceiveInterAsync on the background thread, then closes the broadcast.
 */
class ReceiveAsyncRunnable implements Runnable {
    final CMBaseReceiver receiver;
    final Context context;
    final Intent intent;
    final BroadcastReceiver.PendingResult result;

    ReceiveAsyncRunnable(CMBaseReceiver receiver, Context context, Intent intent,
                         BroadcastReceiver.PendingResult result) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
        this.result = result;
    }

    @Override
    public void run() {
        // The finish call sits in finally, so the broadcast is closed even when
        // onReceiveInterAsync throws. A null result, which a direct call to onReceive produces, is
        // skipped.
        try {
            receiver.onReceiveInterAsync(context, intent);
        } finally {
            if (result != null) {
                result.finish();
            }
        }
    }
}
