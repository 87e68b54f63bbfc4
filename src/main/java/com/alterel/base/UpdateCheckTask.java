package com.alterel.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alterel.hpsharelib.security.update.IniResolver;
import com.ixvatra.security.update.UpdateCallback;
import com.ixvatra.security.update.UpdateChecker;

/**
 * The worker half of an update check: fetches the latest version from the version ini, then hands
 * it to the main thread.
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
        // A blocking fetch, which is why UpdateHelper posts this task to the background worker.
        IniResolver version = UpdateChecker.fetch(url, "version.ini");
        // A failed fetch or a missing key leaves latest null, which onChecked reports as a network
        // error.
        String latest = version == null ? null : version.getValue("version", "alterel.apk");
        // Toasts need the main thread, so the result is posted there.
        new Handler(Looper.getMainLooper()).post(new UpdateResultRunnable(this, latest));
    }
}
