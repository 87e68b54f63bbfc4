package com.ixvatra.security.util;

import android.text.TextUtils;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.base.util.hash.Md5Util;

import java.io.File;

/**
 * Cache of card icons: downloads an icon URL on the background worker into
 * {@code cache/card_icons/<md5 of the URL>}, where the cards look for it next time.
 */
public class CardImageLoader {

    private static final String CACHE_DIR = "card_icons";

    /**
     * The cache file of the URL, whether it exists yet or not.
     */
    public static String getCachePath(String url) {
        File dir = new File(HostHelper.getAppContext().getCacheDir(), CACHE_DIR);
        // The name is the MD5 of the URL, so one URL always maps to the same fixed-length file
        // name in one flat folder.
        return new File(dir, Md5Util.getStringMd5(url)).getPath();
    }

    /**
     * True when the URL's icon was downloaded and is not empty.
     */
    public static boolean isCached(String url) {
        // A null or empty URL never counts as cached.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        File file = new File(getCachePath(url));
        // A zero-length file counts as not cached.
        return file.isFile() && file.length() > 0;
    }

    /**
     * Downloads the URL into its cache file on the background worker; a failed download leaves
     * no file.
     */
    public void load(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // This does not check isCached, so loading a URL that is already cached downloads it
        // again; callers that want to skip it must check first.
        BackgroundThread.post(new CardImageDownloadTask(url));
    }
}
