package com.alterel.base;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.alterel.hpsharelib.base.util.io.StorageInfo;
import com.ixvatra.security.AppEnv;
import com.ixvatra.security.update.UpdateChecker;

import java.io.File;

/**
 * Helpers of the home page: the storage figures of the SD cards and the startup hook.
 */
public class BaseHelper {

    /**
     * A removable SD card that is mounted, or null when the device has none.
     */
    public static StorageInfo getRemovableStorageInfo() {
        // Returns one app-specific directory per storage volume. An entry is null while its volume
        // is unavailable, hence the null check.
        File[] dirs = AppEnv.getContext().getExternalFilesDirs(null);
        for (File dir : dirs) {
            if (dir != null && Environment.isExternalStorageRemovable(dir)
                    && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                // The first removable, mounted volume wins. Its path is this app's files directory
                // on the card, not the card root.
                return StorageInfo.of(dir.getPath());
            }
        }
        return null;
    }

    /**
     * The built-in (not removable) primary external storage, the phone's "/sdcard", or null when
     * it is removable or not mounted.
     */
    public static StorageInfo getInternalSdStorageInfo() {
        // When the primary storage is itself the removable card, it is not reported as internal.
        if (Environment.isExternalStorageRemovable()) {
            return null;
        }
        return getSdcardStorageInfo();
    }

    /**
     * The primary external storage, or null when it is not mounted.
     */
    public static StorageInfo getSdcardStorageInfo() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        // Root of the primary external storage, unlike the app-specific path used for removable
        // cards.
        return StorageInfo.of(Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * Called at startup with the step that is reached (1 home tasks, 410 delayed init). No work
     * is tied to a step in this app.
     */
    public static void handleStartup(Context context, int step) {
    }

    /**
     * Checks the update server for a newer version with the given checker, or a new one.
     */
    public static void checkUpdate(Activity activity, UpdateChecker checker) {
        (checker != null ? checker : new UpdateChecker(activity)).check();
    }
}
