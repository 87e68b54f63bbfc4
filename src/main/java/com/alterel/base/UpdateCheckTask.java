package com.alterel.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixvatra.security.update.UpdateCallback;

/**
 * The worker half of an update check: fetches the latest version, then hands it to the main
 * thread.
 */
class UpdateCheckTask implements Runnable {
    final Context context;
    final String url;
    final UpdateCallback callback;

    UpdateCheckTask(Context context, String url, UpdateCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        String latest = UpdateHelper.fetchLatestVersion(url);
        new Handler(Looper.getMainLooper()).post(new UpdateResultRunnable(this, latest));
    }
}
