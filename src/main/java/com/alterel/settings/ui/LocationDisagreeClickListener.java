package com.alterel.settings.ui;

import android.content.DialogInterface;

/**
 * Disagree in the location consent dialog: stores the refusal and whether to remember it, then
 * closes.
 */
class LocationDisagreeClickListener implements DialogInterface.OnClickListener {
    final LocationAllowActivity activity;

    LocationDisagreeClickListener(LocationAllowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Same keys as agree, with allowed false; the checkbox's remember state is stored the same
        // way.
        LocationAgreeClickListener.store(activity, false);
        dialog.dismiss();
        activity.finish();
    }
}
