package com.alterel.hpsharelib.base.util.system;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Starting components safely: a missing or forbidden target gives false instead of a crash.
 */
public class ComponentUtils {

    private static final String TAG = "ComponentUtils";

    /**
     * True when the activity is missing, finishing or destroyed, so nothing should be shown on it.
     */
    public static boolean checkIsFinishing(Activity activity) {
        // The null check must stay first. isDestroyed exists only from API level 17.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Starts the activity, in a new task when the context is not an Activity; false when no
     * activity handles the intent or the caller may not start it.
     */
    public static boolean startActivity(Context context, Intent intent) {
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws.
        // The flag is added to the caller's own intent.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no activity for " + intent, e);
        } catch (SecurityException e) {
            Log.w(TAG, "not allowed to start " + intent, e);
        }
        // Reached only after one of the two caught failures.
        return false;
    }
}
