package com.alterel.envcollect;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.alterel.hpsharelib.base.util.io.StorageInfo;
import com.alterel.kinfoc.KInfocClient;
import com.ixvatra.security.AppEnv;

import java.io.File;

/**
 * Collects the sizes of internal and external storage at most once a day and reports them
 * (table cm_storage_info, in MB).
 */
public class StorageService {

    private static final String PREFS_NAME = "storage_service";
    private static final String KEY_LAST_COLLECT = "last_collect";
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long COLLECT_INTERVAL = 24L * 60 * 60 * 1000;
    /**
     * Sizes are divided by this and round down: 1,572,864 bytes counts as 1 MB.
     */
    private static final long MB = 1024L * 1024;

    /**
     * True when the last collection is at least a day old, or there was none.
     */
    public static boolean shouldCollect() {
        long last = getPrefs(AppEnv.getContext()).getLong(KEY_LAST_COLLECT, 0L);
        // With no record, last is 0, so the first call always collects. A clock set back makes the
        // difference negative, and collection waits for a day past the stored time.
        return System.currentTimeMillis() - last >= COLLECT_INTERVAL;
    }

    public static void collect(Context context) {
        long[] data = sizes(Environment.getDataDirectory());
        long[] sd = sizes(Environment.getExternalStorageDirectory());
        KInfocClient.getInstance().reportData("cm_storage_info", "total=" + data[0] + "&free=" + data[1]
                + "&sd_total=" + sd[0] + "&sd_free=" + sd[1]);
        // Stored after the report, so a throw while reporting lets the next check try again.
        getPrefs(context).edit().putLong(KEY_LAST_COLLECT, System.currentTimeMillis()).apply();
    }

    /** Total and available MB of the file system holding dir; 0 and 0 when it cannot be read. */
    private static long[] sizes(File dir) {
        // External storage may be absent; a missing dir or unreadable stats give zeros, not an
        // error.
        StorageInfo info = dir == null || !dir.exists() ? null : StorageInfo.of(dir.getPath());
        if (info == null) {
            return new long[] {0, 0};
        }
        return new long[] {info.allSize / MB, info.freeSize / MB};
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
