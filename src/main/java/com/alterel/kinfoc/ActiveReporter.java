package com.alterel.kinfoc;

import android.app.Activity;
import android.os.Bundle;

/**
 * Reports that a screen became active (table cm_active): the screen and the extras it passes,
 * such as where it was opened from.
 */
public class ActiveReporter {

    private static final ActiveReporter INSTANCE = new ActiveReporter();

    public static ActiveReporter getInstance() {
        return INSTANCE;
    }

    /**
     * A MainActivity opened with the int extra from=3 gives the row activity=MainActivity&from=3;
     * null extras report the screen alone.
     */
    public void reportActive(Activity activity, Bundle extras) {
        StringBuilder row = new StringBuilder("activity=").append(activity.getClass().getSimpleName());
        if (extras != null) {
            for (String key : extras.keySet()) {
                row.append('&').append(key).append('=').append(extras.get(key));
            }
        }
        KInfocClient.getInstance().reportData("cm_active", row.toString());
    }
}
