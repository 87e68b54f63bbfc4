package com.alterel.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alterel.hpsharelib.base.util.system.ComponentUtils;

/**
 * Starts screens without letting a missing or forbidden one crash the caller.
 */
public class ActivityLauncher {

    private static final String TAG = "ActivityLauncher";
    private static final String MAIN_ACTIVITY = "com.ixvatra.security.main.MainActivity";

    /**
     * False when no activity takes the intent or starting it is not allowed. A context that is
     * not an Activity starts it in a new task.
     */
    public static boolean startSafely(Context context, Intent intent) {
        return ComponentUtils.startActivity(context, intent);
    }

    /**
     * Opens the main screen with the source in its ":FROM" extra.
     */
    public static boolean launchFrom(Context context, int from) {
        Intent intent = new Intent();
        // Names the class within the caller's own package, so the intent is explicit.
        intent.setClassName(context, MAIN_ACTIVITY);
        intent.putExtra(":FROM", from);
        // Gives false instead of throwing when the screen cannot be started.
        return startSafely(context, intent);
    }

    /**
     * The screen that takes these extras belongs to a module this build does not have; the
     * request is only logged.
     */
    public static void launchWithExtras(Activity activity, Bundle extras, boolean newTask, int from) {
        // Only logs; the activity is not used and nothing is started.
        Log.i(TAG, "no screen for launch request from " + from + " (new task " + newTask + ", extras " + extras + ")");
    }
}
