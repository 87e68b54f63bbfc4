/*
 * Fetches one plugin bundle as an AsyncTask. doInBackground looks up the plugin's config and the
 * server base URL, then downloads into a ".tmp" file beside the target. It checks that the file
 * opens as a zip and only then renames it over the target. Percent progress goes through
 * publishProgress to every callback on the main thread. onPostExecute gives each callback either
 * onSuccess or onFail with the code.
 */
package com.drarivik.pluginslive.plugin.upgrade.single;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.cm.pluginbridge.PluginRegistry;
import com.cm.plugincluster.pluginmgr.data.PluginConfig;
import com.cm.plugincluster.pluginmgr.interfaces.IPluginManager;
import com.drarivik.pluginslive.plugin.util.PluginUtils;
import com.ixvatra.security.AppEnv;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipFile;

/**
 * Downloads one plugin's bundle from the plugin server (the base URL in the setting
 * {@code plugin_download_base_url}) into {@code files/plugins/}, and tells its callbacks the
 * progress and the outcome on the main thread. Failure codes: 1 no server or a network error,
 * 2 a bad answer, 3 a bundle that is not a readable zip.
 */
public class SinglePluginFetcher extends AsyncTask<Void, Integer, Integer> {

    private static final String TAG = "SinglePluginFetcher";
    static final String BASE_URL_KEY = "plugin_download_base_url";
    private static final int TIMEOUT_MS = 15000;
    /**
     * Success is 0, outside the failure codes 1 to 3, so onPostExecute can tell it apart.
     */
    private static final int OK = 0;

    private final int pluginId;
    /**
     * A copy-on-write list lets a callback be added from another thread while the main thread is
     * looping over the list.
     */
    private final List<IPluginManager.IPluginFetcherCallback> callbacks =
            new CopyOnWriteArrayList<IPluginManager.IPluginFetcherCallback>();

    public SinglePluginFetcher(int pluginId) {
        this.pluginId = pluginId;
    }

    public void addCallback(IPluginManager.IPluginFetcherCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        Context context = AppEnv.getContext();
        PluginConfig config = PluginRegistry.getPluginConfig(pluginId);
        if (config == null) {
            // An unknown plugin id is reported as code 2.
            return 2;
        }
        String base = ServiceConfigManager.getInstance().getStringValue(BASE_URL_KEY, "");
        // The empty default turns a missing setting into code 1.
        if (base.length() == 0) {
            Log.w(TAG, "no plugin server set in " + BASE_URL_KEY);
            return 1;
        }
        File target = PluginUtils.getPluginFile(context, pluginId);
        // Writing to a temp file means a cut-off or bad download never replaces a bundle already
        // kept at the target.
        File temp = new File(target.getPath() + ".tmp");
        target.getParentFile().mkdirs();
        // A slash is added only when the base lacks one, so the base and the file name never run
        // together or get a doubled slash.
        int result = download((base.endsWith("/") ? base : base + "/") + config.getSoFile(), temp);
        if (result != OK) {
            temp.delete();
            return result;
        }
        // The rename is tried only after the zip check passes; either failure removes the temp
        // file and gives code 3.
        if (!isReadableZip(temp) || !temp.renameTo(target)) {
            temp.delete();
            return 3;
        }
        return OK;
    }

    private int download(String url, File file) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, url + " answered " + connection.getResponseCode());
                return 2;
            }
            // This is -1 when the server sends no length.
            long total = connection.getContentLength();
            long read = 0;
            int lastPercent = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    read += count;
                    // For example, 4096 bytes read of 8192 gives 50. The product is computed in
                    // long, so it cannot overflow for large files; an unknown total keeps the
                    // value at 0.
                    int percent = total > 0 ? (int) (read * 100 / total) : 0;
                    // Publishing only on a change sends at most one update per percent, not one
                    // per 8 KB buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress(percent);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // A body shorter than its announced length counts as a bad answer. With an unknown
            // length, whatever arrived is accepted.
            return total > 0 && read < total ? 2 : OK;
        } catch (IOException e) {
            Log.w(TAG, "fetching " + url + " failed", e);
            return 1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static boolean isReadableZip(File file) {
        try {
            // Opening reads the zip's central directory, so a truncated or non-zip file throws
            // here.
            ZipFile zip = new ZipFile(file);
            zip.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        for (IPluginManager.IPluginFetcherCallback callback : callbacks) {
            callback.onProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        for (IPluginManager.IPluginFetcherCallback callback : callbacks) {
            // Every callback gets exactly one of onSuccess or onFail per run.
            if (result == OK) {
                callback.onSuccess();
            } else {
                callback.onFail(result);
            }
        }
    }
}
