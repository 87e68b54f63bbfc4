/*
 * Dialog click handler for the notification-clean tip: a click opens the notification-clean guide
 * screen through the launcher singleton and then closes the dialog.
 */
package com.ixvatra.security.newmain;

import android.content.Context;
import android.content.DialogInterface;

import com.alterel.notificationclean.launcher.NotificationCleanLauncher;
import com.cm.plugincluster.notificationclean.define.NotificationCleanDefine;

/**
 * The notification-clean tip's open button: opens the notification-clean guide.
 */
class OpenNotificationCleanListener implements DialogInterface.OnClickListener {
    final NewMainFragment fragment;
    final Context context;

    OpenNotificationCleanListener(NewMainFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context given at construction starts the guide activity, and FROM_MAIN_TOOLS is
        // passed as where the launch came from.
        NotificationCleanLauncher.getInstance().startNotificationGuideActivity(context,
                NotificationCleanDefine.FROM_MAIN_TOOLS);
        dialog.dismiss();
    }
}
