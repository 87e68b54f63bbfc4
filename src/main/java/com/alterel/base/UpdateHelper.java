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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Manual update check: fetches the version file from the update server, whose URL is the
 * setting {@code update_check_url}, and tells the user whether a newer version exists.
 */
public class UpdateHelper {

    static final String KEY_UPDATE_CHECK_URL = "update_check_url";
    private static final String VERSION_PREFIX = "version=";
    private static final int TIMEOUT_MS = 10000;

    /**
     * Fetches on the background worker, then toasts the answer on the main thread and calls the
     * callback when there is one.
     */
    public static void checkUpdate(Context context, UpdateCallback callback) {
        String url = ServiceConfigManager.getInstance().getStringValue(KEY_UPDATE_CHECK_URL, "");
        BackgroundThread.post(new UpdateCheckTask(context.getApplicationContext(), url, callback));
    }

    /**
     * The value of the body's {@code version=} line; null when the URL is empty, the fetch fails
     * or the body has no such line.
     */
    static String fetchLatestVersion(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.startsWith(VERSION_PREFIX)) {
                        String version = line.substring(VERSION_PREFIX.length()).trim();
                        return version.isEmpty() ? null : version;
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Runs on the main thread with the fetched version (null on failure).
     */
    static void onChecked(Context context, UpdateCallback callback, String latest) {
        if (latest == null) {
            Toast.makeText(context, R.string.cm_net_error_text, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean hasNew = VersionUtils.compare(latest, UpdateConfig.getInstance().getVersionName()) > 0;
        String text = hasNew ? context.getString(R.string.update_new_version, latest)
                : context.getString(R.string.update_latest);
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        if (callback != null) {
            callback.onUpdateChecked(hasNew, latest);
        }
    }
}
