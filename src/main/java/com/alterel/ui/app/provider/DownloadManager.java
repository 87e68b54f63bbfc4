package com.alterel.ui.app.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.cm.plugincluster.common.interfaces.downloader.DownLoadListener;
import com.cm.plugincluster.common.interfaces.downloader.bean.DownloadState;
import com.cm.plugincluster.common.interfaces.downloader.bean.LoadEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's downloader. It fetches each URL on its own worker thread into the app's external
 * Download folder, keeps the state of every URL it was given (0 unknown, 1 pending, 2 running,
 * 3 done, 5 failed) and tells its listeners of each change on the background worker.
 */
public class DownloadManager {

    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_SUCCESS = 3;
    public static final int STATE_FAILED = 5;

    private static final DownloadManager INSTANCE = new DownloadManager();

    /**
     * Guarded by this; an entry is replaced on every change and never removed.
     */
    private final Map<String, DownloadState> states = new HashMap<String, DownloadState>();
    /**
     * Copy-on-write, so notifying iterates a snapshot while listeners register or unregister on
     * other threads.
     */
    private final List<DownLoadListener> listeners = new CopyOnWriteArrayList<DownLoadListener>();
    /**
     * A single thread: downloads run one at a time, in the order queued.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(DownLoadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(DownLoadListener listener) {
        listeners.remove(listener);
    }

    /**
     * The last state of the URL; state 0 with no file Uri when this downloader was never given it.
     */
    public synchronized DownloadState getDownloadState(Context context, String url) {
        // A null url, like an unseen one, gives state 0; that default is never stored.
        DownloadState state = url == null ? null : states.get(url);
        return state != null ? state : new DownloadState(null, STATE_UNKNOWN);
    }

    /**
     * Queues the download of url into {@code <external files>/Download/<fileName>} and returns
     * the file's Uri at once. The title and the remaining options (package, icon, type and
     * notification flags) are what a system download list would show; this downloader shows no
     * list, so they change nothing here.
     *
     * @throws IllegalArgumentException when url is not a URL, fileName is empty or there is no
     *                                  external files folder
     */
    public Uri startDownload(Context context, String packageName, String title, String url, String fileName,
                             String iconUrl, int downloadType, boolean showNotification,
                             boolean visibleInDownloads, boolean autoInstall) {
        URL address;
        try {
            address = new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("not a download URL: " + url, e);
        }
        // Null when shared storage is unavailable.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (TextUtils.isEmpty(fileName) || dir == null) {
            throw new IllegalArgumentException("nowhere to save " + url);
        }
        File target = new File(dir, fileName);
        Uri uri = Uri.fromFile(target);
        // Pending is recorded before queuing, so a query right after the call sees 1, not 0.
        setState(url, uri, STATE_PENDING);
        // Queuing one URL twice runs two downloads to the same file; the later states overwrite
        // the earlier.
        worker.execute(new DownloadTask(this, url, address, target, uri));
        return uri;
    }

    /**
     * Records the URL's new state and hands the change to the listeners on the background worker.
     */
    void setState(String url, Uri uri, int code) {
        DownloadState state = new DownloadState(uri, code);
        synchronized (this) {
            states.put(url, state);
        }
        // Listeners run later on the background thread, not on the caller's or the download
        // worker's.
        BackgroundThread.post(new DownloadNotifyRunnable(this, new LoadEvent(state)));
    }

    void notifyListeners(LoadEvent event) {
        for (DownLoadListener listener : listeners) {
            listener.stateChange(event);
        }
    }

    /**
     * Fetches the URL into a temporary file beside the target and renames it into place, so the
     * target only ever exists complete; false when the fetch or the rename fails.
     */
    public static boolean fetchToFile(URL address, File target, int timeoutMs) {
        // Target plus .part, e.g. app.apk becomes app.apk.part; a leftover part file is
        // overwritten.
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        boolean done = false;
        try {
            connection = (HttpURLConnection) address.openConnection();
            // One timeout bounds connecting and each read, not the whole transfer.
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            // Any status but 200 is a failure, and no file is written.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    // Closed before the rename so every written byte is in the part file when it
                    // moves.
                    out.close();
                    in.close();
                }
                done = part.renameTo(target);
            }
        } catch (IOException e) {
            done = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // On any failure, rename included, the part file is removed and an earlier target is
            // left as it was.
            if (!done) {
                part.delete();
            }
        }
        return done;
    }
}
