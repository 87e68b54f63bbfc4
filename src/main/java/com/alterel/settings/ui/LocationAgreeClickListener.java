package com.alterel.settings.ui;

import android.content.DialogInterface;

import com.alterel.hpsharelib.configmanager.ServiceConfigManager;

/**
 * Agree in the location consent dialog: stores the consent and whether to remember it, then closes.
 */
class LocationAgreeClickListener implements DialogInterface.OnClickListener {
    /**
     * Keys in ServiceConfigManager's store; the disagree listener writes them through store too.
     */
    static final String LOCATION_ALLOWED = "location_allowed";
    static final String LOCATION_REMEMBER = "location_remember";

    final LocationAllowActivity activity;

    LocationAgreeClickListener(LocationAllowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        store(activity, true);
        dialog.dismiss();
        activity.finish();
    }

    /**
     * Stores the answer and, when the dialog has the checkbox, its state as "remember".
     */
    static void store(LocationAllowActivity activity, boolean allowed) {
        ServiceConfigManager config = ServiceConfigManager.getInstanse(activity);
        config.setBooleanValue(LOCATION_ALLOWED, allowed);
        // Without the checkbox the earlier remember value is left unchanged.
        if (activity.checkBox != null) {
            config.setBooleanValue(LOCATION_REMEMBER, activity.checkBox.isChecked());
        }
    }
}
