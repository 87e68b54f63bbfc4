/*
 * Shows a memory-boost notification when the used-memory reminder is enabled and usage is at least
 * 60 percent. Usage decides the intent's action, the icon type and the reported value. Above 70
 * percent they are 70, 2 and 70; otherwise they are 60, 1 and 60. After a successful send the
 * controller is told and the show type is reported.
 */
package com.ixvatra.security.main;

import android.content.Context;
import android.content.Intent;

import com.alterel.configmanager.AppConfig;
import com.alterel.hpsharelib.boost.process.util.ProcessInfoHelper;
import com.alterel.stat.report.PreNotifyReport;
import com.cm.plugincluster.common.notification.define.NotificationModel;
import com.cm.plugincluster.common.notification.define.NotificationSetting;
import com.cm.plugincluster.core.proxy.ProcessManagerActivityProxy;
import com.ixvatra.security.AppEnv;
import com.yh.android.cooler.R;

class MemoryNotifyRunnable implements Runnable {
    final JunkScanController owner;
    final int showType;

    MemoryNotifyRunnable(JunkScanController controller, int type) {
        this.owner = controller;
        this.showType = type;
    }

    @Override
    public void run() {
        int threshold = 70;
        if (AppConfig.getInstance(AppEnv.getInstance()).isMemUsedReminderEnabled()) {
            int mem = ProcessInfoHelper.getUsedMemoryPercentage();
            Context appContext = AppEnv.getInstance().getApplicationContext();
            Intent intent = new Intent(appContext, ProcessManagerActivityProxy.getActivityCls());
            // Only values strictly above 70 map to 70, so exactly 70 percent gives 60.
            int action = mem > 70 ? 70 : 60;
            intent.putExtra("action", action);
            intent.putExtra("from_where", 16);
            intent.putExtra("task_report_pre_show_type", this.showType);
            // Below 60 percent nothing is sent, although the intent has already been built.
            if (mem >= 60) {
                String content = appContext.getString(R.string.pre_show_memory_notification_serious, Integer.valueOf(mem));
                String title = appContext.getString(R.string.pre_show_memory_notification_title);
                NotificationSetting setting = new NotificationSetting();
                setting.mNotifyId = 512;
                // Show type 17 gets unique id 512, type 18 gets 565, and any other type gets 0.
                if (this.showType == 17) {
                    setting.mUniqueId = 512;
                } else if (this.showType == 18) {
                    setting.mUniqueId = 565;
                } else {
                    setting.mUniqueId = 0;
                }
                setting.mUiType = 2;
                setting.mIsShowInPreInstall = true;
                NotificationModel model = new NotificationModel();
                model.mTickerTitle = title;
                model.mTitle = title;
                model.mContent = content;
                model.mLeftIconType = mem > 70 ? 2 : 1;
                model.mRightText = appContext.getString(R.string.notification_boost);
                model.isRightBtnShow = true;
                model.mIntent = intent;
                model.mRcmdExculdeFlag = "process_clean_notify";
                model.mFunction = 2308;
                if (com.alterel.notification.NotificationSender.getInstance().send(setting, model)) {
                    this.owner.onMemoryNotifyShown();
                    PreNotifyReport report = new PreNotifyReport().setNotifyType(this.showType);
                    // threshold starts at 70 and drops to 60 here, so 65 percent reports 60 and 85
                    // percent reports 70.
                    if (mem <= 70) {
                        threshold = 60;
                    }
                    report.setValue(threshold).report();
                }
            }
        }
    }
}
