/*
 * Builds and posts one notification from a setting and a model, but only when notifications are
 * not suppressed and, in an OEM build, only when the setting allows pre-installed display. On
 * Android O and later it first creates the high-importance "common" channel if it is absent,
 * because a notification posted to a missing channel is not shown. The tap and the optional right
 * button share one PendingIntent to the model's intent, keyed by the notification id.
 */
package com.alterel.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alterel.hpsharelib.oeam.OEMConfig;
import com.alterel.ui.notificationtools.util.NotificationStateUtil;
import com.cm.plugincluster.common.notification.define.NotificationModel;
import com.cm.plugincluster.common.notification.define.NotificationSetting;
import com.ixvatra.security.AppEnv;
import com.yh.android.cooler.R;

/**
 * Posts the app's notifications on the "common" channel; a tap or the right button opens the
 * model's screen.
 */
public class NotificationSender {

    static final String CHANNEL_ID = "common";

    private static final NotificationSender INSTANCE = new NotificationSender();

    public static NotificationSender getInstance() {
        return INSTANCE;
    }

    /**
     * False when notifications are off, or in a pre-installed build for a notification not meant
     * for it. The unique id, when set, replaces an earlier notification of the same kind.
     */
    public boolean send(NotificationSetting setting, NotificationModel model) {
        Context context = AppEnv.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || NotificationStateUtil.isSuppressed()) {
            return false;
        }
        if (OEMConfig.isOEM() && !setting.mIsShowInPreInstall) {
            return false;
        }
        // A nonzero unique id wins over the notify id: unique id 7 with notify id 3 posts as 7, so
        // a later send with unique id 7 replaces it, while unique id 0 falls back to 3.
        int id = setting.mUniqueId != 0 ? setting.mUniqueId : setting.mNotifyId;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // NEW_TASK is needed because the activity is started from an application context, not from
        // an activity.
        Intent intent = new Intent(model.mIntent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id is the request code, so each notification id keeps its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes an earlier one with the same id.
        PendingIntent open = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Left icon type 2 tints the notification red; any other type tints it blue.
        builder.setSmallIcon(R.drawable.cm_logo_for_buoy_small)
                .setTicker(model.mTickerTitle)
                .setContentTitle(model.mTitle)
                .setContentText(model.mContent)
                .setColor(model.mLeftIconType == 2 ? 0xFFE53935 : 0xFF1E88E5)
                .setContentIntent(open)
                .setAutoCancel(true);
        if (model.isRightBtnShow && model.mRightText != null) {
            builder.addAction(0, model.mRightText, open);
        }
        manager.notify(id, builder.build());
        return true;
    }
}
