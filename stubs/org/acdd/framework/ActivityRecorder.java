package org.acdd.framework;

import android.content.Context;

/**
 * Stand-in for the ACDD plugin loader's activity recorder: no plugin activities run here, so it
 * records nothing.
 */
public class ActivityRecorder {

    public static void registerActivityRecorder(Context context) {
    }
}
