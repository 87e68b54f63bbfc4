/*
 * Cleans background processes when the broadcast arrives. The async hook hands ProcessCleanerTool
 * a ProcessCleanNotifier built with a main-thread handler and the application context.
 * onCleanFinished answers with a TOUCHER_CLEAN_DONE broadcast carrying the released byte count.
 */
package com.drarivik.cleaner.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alterel.hpcommonlib.utils.CMBaseReceiver;
import com.alterel.hpsharelib.boost.boostengine.clean.ProcessCleanerTool;

/**
 * Cleans background processes when the toucher asks for it (TOUCHER_CLEAN) and answers with the
 * bytes released (TOUCHER_CLEAN_DONE, extra release_bytes).
 */
public class ToucherAppBroadcastReceiver extends CMBaseReceiver {

    public static final String ACTION_CLEAN_DONE = "com.drarivik.cleaner.action.TOUCHER_CLEAN_DONE";
    public static final String EXTRA_RELEASE_BYTES = "release_bytes";

    @Override
    public void onReceiveInter(Context context, Intent intent) {
    }

    @Override
    public void onReceiveInterAsync(Context context, Intent intent) {
        // The application context is used so the cleaner and the notifier do not hold the
        // receiver's per-call context after this method returns.
        Context appContext = context.getApplicationContext();
        new ProcessCleanerTool(appContext).clean(
                new ProcessCleanNotifier(this, new Handler(Looper.getMainLooper()), appContext));
    }

    void onCleanFinished(Context context, long bytes) {
        Intent done = new Intent(ACTION_CLEAN_DONE);
        // The extra is stored as a long, so receivers must read it with getLongExtra.
        done.putExtra(EXTRA_RELEASE_BYTES, bytes);
        context.sendBroadcast(done);
    }
}
