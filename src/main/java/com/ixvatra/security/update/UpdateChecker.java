package com.ixvatra.security.update;

import android.content.Context;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.base.util.system.VersionUtils;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.security.update.IniResolver;
import com.ixvatra.security.newmain.ApkUpdateManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The home page's self-update check: on the background thread it fetches the version ini and
 * the update ini from the update server (beside the file that the setting
 * {@code update_check_url} names) and, when the version ini names a newer version, hands both to
 * {@link ApkUpdateManager#startUpdate}. A failed fetch leaves everything as it was.
 */
public class UpdateChecker implements Runnable {

    private static final int TIMEOUT_MS = 10000;

    private final Context context;
    /**
     * This is volatile because onDestroy may be called on another thread than the one running the
     * check.
     */
    private volatile boolean destroyed;

    public UpdateChecker(Context context) {
        // The application context is kept so that a check waiting in the queue holds no activity.
        this.context = context.getApplicationContext();
    }

    public void check() {
        BackgroundThread.post(this);
    }

    /**
     * Drops a check that has not run yet.
     */
    public void onDestroy() {
        destroyed = true;
    }

    @Override
    public void run() {
        String server = ServiceConfigManager.getInstance().getStringValue(UpdateConfig.KEY_UPDATE_CHECK_URL, "");
        // The destroyed flag is checked here and again after the fetches, so a destroy during the
        // network wait still stops the update.
        if (destroyed || server.isEmpty()) {
            return;
        }
        IniResolver version = fetch(server, "version.ini");
        // update.ini is fetched only when version.ini loaded. Either one failing ends the check.
        IniResolver update = version == null ? null : fetch(server, "update.ini");
        if (destroyed || update == null) {
            return;
        }
        // The newest version is the alterel.apk key in the [version] section.
        String newest = version.getValue("version", "alterel.apk");
        // Only a strictly newer version starts an update, and an equal one does nothing.
        if (VersionUtils.compare(newest, UpdateConfig.getInstance().getVersionName()) > 0) {
            ApkUpdateManager.getInstance(context).startUpdate(version, update);
        }
    }

    /**
     * The ini file of that name on the update server, or null when it cannot be fetched.
     */
    public static IniResolver fetch(String server, String name) {
        HttpURLConnection connection = null;
        try {
            // The name replaces the last path segment of the server address, so a server path
            // /up/check.txt and a server path /up/ both give /up/version.ini.
            connection = (HttpURLConnection) new URL(new URL(server), name).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status but 200 counts as a failed fetch.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            IniResolver ini = new IniResolver();
            InputStreamReader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
            try {
                // A file that does not load as an ini also gives null.
                return ini.load(reader) ? ini : null;
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // Timeouts, network errors and a server setting that is not a URL all end up here as
            // IOExceptions.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
