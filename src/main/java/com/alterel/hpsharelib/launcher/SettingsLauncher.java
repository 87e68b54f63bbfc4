package com.alterel.hpsharelib.launcher;

import android.content.Context;
import android.content.Intent;

import com.alterel.hpsharelib.base.util.system.ComponentUtils;
import com.alterel.settings.ui.LocalWebActivity;

/**
 * Starts the settings screens from other parts of the app.
 */
public class SettingsLauncher {

    /**
     * Opens LocalWebActivity on the page of the given type (its int extra "launch"), in a new task
     * when asked or when the context is not an Activity.
     */
    public static void launchLocalWebActivity(Context context, int launch, boolean newTask) {
        Intent intent = new Intent(context, LocalWebActivity.class);
        // LocalWebActivity reads this int to pick which page to open.
        intent.putExtra("launch", launch);
        if (newTask) {
            // Android requires this flag when starting an activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ComponentUtils.startActivity(context, intent);
    }
}
