package com.alterel.ui.app.provider;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one download of the DownloadManager: fetches the URL into a temporary file beside the
 * target and renames it into place, so the target only ever exists complete.
 */
class DownloadTask implements Runnable {

    private static final int TIMEOUT_MS = 30000;

    final DownloadManager manager;
    final String url;
    final URL address;
    final File target;
    final Uri uri;

    DownloadTask(DownloadManager manager, String url, URL address, File target, Uri uri) {
        this.manager = manager;
        this.url = url;
        this.address = address;
        this.target = target;
        this.uri = uri;
    }

    @Override
    public void run() {
        manager.setState(url, uri, DownloadManager.STATE_RUNNING);
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        boolean done = false;
        try {
            connection = (HttpURLConnection) address.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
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
            if (!done) {
                part.delete();
            }
        }
        manager.setState(url, uri, done ? DownloadManager.STATE_SUCCESS : DownloadManager.STATE_FAILED);
    }
}
