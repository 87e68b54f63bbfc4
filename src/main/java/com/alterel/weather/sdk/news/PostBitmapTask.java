/*
 * Writes a bitmap to the picture cache as a JPEG, at the directory path plus the MD5 of its URL,
 * so DeleteFileTask can later remove it by the same URL.
 */
package com.alterel.weather.sdk.news;

import android.graphics.Bitmap;
import android.util.Log;

import com.alterel.hpsharelib.base.util.hash.Md5Util;
import com.alterel.net.db.DbPath;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a picture to the picture cache as {@code <pictures>/<md5(url)>}, JPEG quality 90.
 */
class PostBitmapTask implements Runnable {

    private final NewsWebActivity activity;
    private final Bitmap bitmap;
    private final String url;

    PostBitmapTask(NewsWebActivity activity, Bitmap bitmap, String url) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // Opening or closing the stream can throw; either failure is only logged, so the
            // caller sees no error.
            OutputStream out = new FileOutputStream(DbPath.getPictureParentDir() + Md5Util.getStringMd5(url));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.w("PostBitmapTask", "cannot cache " + url, e);
        }
    }
}
