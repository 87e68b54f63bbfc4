package com.ixvatra.security.newmain;

import android.content.DialogInterface;

/**
 * The notification-clean tip's "do not open" button: closes the tip.
 */
class CancelNotificationCleanListener implements DialogInterface.OnClickListener {
    final NewMainFragment fragment;

    CancelNotificationCleanListener(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
