package com.alterel.hpcommonlib.utils;

import android.content.Context;
import android.content.Intent;

/**
 * The app's broadcast sender, one per process on the application context.
 */
public class CmBroadcastManager {

    private static CmBroadcastManager sInstance;

    private final Context context;

    private CmBroadcastManager(Context context) {
        this.context = context;
    }

    public static synchronized CmBroadcastManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CmBroadcastManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public void sendBroadcast(Intent intent) {
        context.sendBroadcast(intent);
    }
}
