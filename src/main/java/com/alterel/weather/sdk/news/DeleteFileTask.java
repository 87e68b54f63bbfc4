/*
 * Removes the cached picture for a URL by the same name PostBitmapTask writes: the picture
 * directory path joined with the MD5 of the URL.
 */
package com.alterel.weather.sdk.news;

import com.alterel.hpsharelib.base.util.hash.Md5Util;
import com.alterel.net.db.DbPath;

import java.io.File;

/**
 * Deletes the cached picture of a URL, {@code <pictures>/<md5(url)>}.
 */
class DeleteFileTask implements Runnable {

    private final NewsWebActivity activity;
    private final String url;

    DeleteFileTask(NewsWebActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        new File(DbPath.getPictureParentDir() + Md5Util.getStringMd5(url)).delete();
    }
}
