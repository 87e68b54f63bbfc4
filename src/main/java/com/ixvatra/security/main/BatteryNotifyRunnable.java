/*
 * Builds and sends one battery notification whose tap opens an activity, named by class string, in
 * the host package. After a successful send it clears the stored pre-show battery flag and reports
 * the show type given at construction.
 */
package com.ixvatra.security.main;

import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.configmanager.UIConfigManager;
import com.alterel.stat.report.PreNotifyReport;
import com.cm.plugincluster.common.notification.define.NotificationModel;
import com.cm.plugincluster.common.notification.define.NotificationSetting;
import com.ixvatra.security.AppEnv;
import com.yh.android.cooler.R;

class BatteryNotifyRunnable implements Runnable {
    final JunkScanController owner;
    final int showType;

    BatteryNotifyRunnable(JunkScanController controller, int type) {
        this.owner = controller;
        this.showType = type;
    }

    @Override
    public void run() {
        boolean canSend = false;
        Context context = AppEnv.getInstance().getApplicationContext();
        String pkgName = HostHelper.getAppContext().getPackageName();
        Intent intent = new Intent();
        // The target is set by class name plus the host package name, so the activity class needs
        // no link here; from_where is 9.
        intent.setClassName(pkgName, "com.alterel.boost.acc.ui.AppStandbyMainActivity");
        intent.putExtra("from_where", 9);
        NotificationSetting setting = new NotificationSetting();
        setting.mNotifyId = 37;
        setting.mUniqueId = 37;
        setting.mUiType = 2;
        NotificationModel model = new NotificationModel();
        // The ticker and the title use the same string, parsed as HTML so any markup in the
        // resource is rendered.
        model.mTickerTitle = Html.fromHtml(context.getString(R.string.pre_show_battery_notification_title));
        model.mTitle = Html.fromHtml(context.getString(R.string.pre_show_battery_notification_title));
        model.mContent = context.getString(R.string.pre_show_battery_notification_serious);
        model.mLeftIconType = 1;
        model.mRightText = context.getString(R.string.pre_show_battery_notification_button);
        model.isRightBtnShow = true;
        model.mIntent = intent;
        model.mFunction = 2307;
        if (com.alterel.notification.NotificationSender.getInstance().send(setting, model)) {
            canSend = true;
        }
        // The flag and the report change only when send returns true. A failed send leaves the
        // stored flag unchanged.
        if (canSend) {
            UIConfigManager.getInstanse(context).setIsPreBatterySaverNotificationShow(false);
            new PreNotifyReport().setNotifyType(this.showType).report();
        }
    }
}
