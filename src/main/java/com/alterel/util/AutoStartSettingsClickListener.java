package com.alterel.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alterel.hpsharelib.base.util.system.ComponentUtils;

/**
 * The auto-start guide's button: opens the app's system details page, where the user allows it
 * to start by itself.
 */
class AutoStartSettingsClickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    AutoStartSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package URI names this app, so the system opens its own details page rather than the
        // app list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // Attached only to the guide's positive button, so Cancel leaves the user in place.
        ComponentUtils.startActivity(activity, intent);
    }
}
