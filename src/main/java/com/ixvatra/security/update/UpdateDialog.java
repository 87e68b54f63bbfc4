/*
 * Builds one alert for an update task: the Update button's listener gets the task's download
 * address, and allowChoice both adds the Later button and lets the dialog be cancelled.
 */
package com.ixvatra.security.update;

import android.app.Activity;

import com.alterel.hpsharelib.ui.dlg.alert.MyAlertDialog;
import com.yh.android.cooler.R;

/**
 * Offers a pending update: "Update" opens its download page; when the user may choose, "Later"
 * closes the dialog.
 */
public class UpdateDialog {

    private final Activity activity;

    public UpdateDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(UpdateTask task, boolean allowChoice) {
        // Null when the task's fetch failed or it has not run yet; the button then gets a null
        // address and does nothing when tapped.
        UpdateTask.Config config = task.getConfig();
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity)
                .setTitle(R.string.update_dialog_title)
                .setMessage(R.string.update_dialog_message)
                .setPositiveButton(R.string.update_dialog_update,
                        new UpdateOpenClickListener(activity, config == null ? null : config.url));
        if (allowChoice) {
            builder.setNegativeButton(R.string.update_dialog_later, null);
        }
        builder.setCancelable(allowChoice).show();
    }
}
