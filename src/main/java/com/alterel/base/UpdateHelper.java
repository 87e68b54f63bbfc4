package com.alterel.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.base.util.system.VersionUtils;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.ixvatra.security.update.UpdateCallback;
import com.ixvatra.security.update.UpdateConfig;
import com.yh.android.cooler.R;

/**
 * Manual update check: fetches the version ini from the update server, beside the file that the
 * setting {@code update_check_url} names, and tells the user whether a newer version exists.
 */
public class UpdateHelper {

    /**
     * Fetches on the background worker, then toasts the answer on the main thread and calls the
     * callback when there is one.
     */
    public static void checkUpdate(Context context, UpdateCallback callback) {
        String url = ServiceConfigManager.getInstance().getStringValue(UpdateConfig.KEY_UPDATE_CHECK_URL, "");
        // Passes the application context, so a pending fetch does not hold an activity.
        BackgroundThread.post(new UpdateCheckTask(context.getApplicationContext(), url, callback));
    }

    /**
     * Runs on the main thread with the fetched version (null or empty on failure).
     */
    static void onChecked(Context context, UpdateCallback callback, String latest) {
        // A null or empty version means the fetch failed. In that case the callback is not called.
        if (TextUtils.isEmpty(latest)) {
            Toast.makeText(context, R.string.cm_net_error_text, Toast.LENGTH_SHORT).show();
            return;
        }
        // Newer only when strictly greater; an equal version counts as the latest.
        boolean hasNew = VersionUtils.compare(latest, UpdateConfig.getInstance().getVersionName()) > 0;
        String text = hasNew ? context.getString(R.string.update_new_version, latest)
                : context.getString(R.string.update_latest);
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        if (callback != null) {
            callback.onUpdateChecked(hasNew, latest);
        }
    }
}
