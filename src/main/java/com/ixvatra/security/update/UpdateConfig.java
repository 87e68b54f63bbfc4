package com.ixvatra.security.update;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.base.util.HostHelper;

/**
 * Version facts the update check and the about screen read about the running app, and the update
 * that waits for the user.
 */
public class UpdateConfig {

    /** The service_config setting that holds the update server's address. */
    public static final String KEY_UPDATE_CHECK_URL = "update_check_url";

    private static final UpdateConfig INSTANCE = new UpdateConfig();

    /**
     * UpdateTask.run sets this on whichever thread runs it, and volatile lets other threads see
     * the new value.
     */
    private volatile UpdateTask pendingTask;

    public static UpdateConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The installed versionName, or "" when the package cannot be read.
     */
    public String getVersionName() {
        Context context = HostHelper.getAppContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName may be absent from the package, and "" keeps callers free of null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The checked update that waits to be offered, or null.
     */
    public UpdateTask getPendingTask() {
        return pendingTask;
    }

    void setPendingTask(UpdateTask task) {
        pendingTask = task;
    }

    /**
     * Runs the update check on the background thread after the delay.
     */
    public void postDelayed(UpdateTask task, long delayMillis) {
        // Unlike TaskScheduler.post, nothing here wraps the task, so an exception it throws is not
        // caught here.
        BackgroundThread.postDelayed(task, delayMillis);
    }
}
