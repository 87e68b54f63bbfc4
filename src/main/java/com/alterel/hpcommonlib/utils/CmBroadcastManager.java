package com.alterel.hpcommonlib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * The app's broadcast sender and receiver registry, one per process on the application context.
 */
public class CmBroadcastManager {

    /**
     * Guarded by the synchronized getInstance and replaced when the application context changes.
     */
    private static CmBroadcastManager sInstance;

    private final Context context;

    private CmBroadcastManager(Context context) {
        this.context = context;
    }

    /**
     * A process has one application context; a new one (a fresh Application, as each test run has)
     * gets a new instance.
     */
    public static synchronized CmBroadcastManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Compared by identity: a different application context object gets a new instance.
        if (sInstance == null || sInstance.context != appContext) {
            sInstance = new CmBroadcastManager(appContext);
        }
        return sInstance;
    }

    public void sendBroadcast(Intent intent) {
        // Sent through the application context, so any registered receiver whose filter matches
        // may get it.
        context.sendBroadcast(intent);
    }

    /**
     * Registers on the application context, so system broadcasts such as CLOSE_SYSTEM_DIALOGS
     * arrive; other apps cannot send to it from Android 13 on.
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // The flags overload exists only from API 33 (Android 13); older releases use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        // As with Context.unregisterReceiver, this throws IllegalArgumentException for a receiver
        // that is not registered.
        context.unregisterReceiver(receiver);
    }
}
