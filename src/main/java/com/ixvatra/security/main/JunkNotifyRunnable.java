/*
 * Posts a junk-clean notification sized from the controller's latest scan. It does so only when
 * the cache-clean reminder is on and the size passes the OEM threshold check. A tap opens the junk
 * manager with the size and the show type as extras. A successful send marks the junk notice as
 * shown and reports the show type with the size in MB.
 */
package com.ixvatra.security.main;

import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.alterel.configmanager.AppConfig;
import com.alterel.hpsharelib.base.util.misc.SizeUtil;
import com.alterel.hpsharelib.configmanager.UIConfigManager;
import com.alterel.hpsharelib.oeam.OEMConfig;
import com.alterel.stat.report.PreNotifyReport;
import com.cm.plugincluster.common.notification.define.NotificationModel;
import com.cm.plugincluster.common.notification.define.NotificationSetting;
import com.cm.plugincluster.core.proxy.JunkManagerActivityProxy;
import com.yh.android.cooler.R;

class JunkNotifyRunnable implements Runnable {
    final JunkScanController owner;
    final Context context;
    final int showType;

    JunkNotifyRunnable(JunkScanController controller, Context ctx, int type) {
        this.owner = controller;
        this.context = ctx;
        this.showType = type;
    }

    @Override
    public void run() {
        boolean canSend = false;
        // With the reminder switched off, nothing is built or sent.
        if (!AppConfig.getInstance(this.context).isCleanCacheSwitchOn()) {
            return;
        }
        // When the OEM setting is off, any size qualifies. Otherwise the size must be strictly
        // greater than the configured clean-cache size: 300 MB against 200 passes, while 200
        // against 200 does not.
        if (!OEMConfig.isUsingSettingJunkReminderSize() || this.owner.scanSizeMb > AppConfig.getInstance(this.context).getCleanCacheSize()) {
            Intent intent = new Intent(this.context, JunkManagerActivityProxy.getActivityCls());
            intent.putExtra("fromtype", (byte) 1);
            // The size goes in as whole megabytes, cast to int.
            intent.putExtra("action", (int) this.owner.scanSizeMb);
            intent.putExtra("pre_notification_type", this.showType);
            NotificationSetting setting = new NotificationSetting();
            setting.mNotifyId = 256;
            // Show type 16 gets unique id 262; any other type gets 263.
            if (this.showType == 16) {
                setting.mUniqueId = 262;
            } else {
                setting.mUniqueId = 263;
            }
            setting.mUiType = 2;
            setting.mIsShowInPreInstall = true;
            NotificationModel model = new NotificationModel();
            // The stored size is in megabytes, so it is multiplied back to bytes for formatting; 5
            // MB becomes 5,242,880 bytes.
            model.mTickerTitle = Html.fromHtml(this.context.getString(R.string.junk_notify_ticker_r2, SizeUtil.formatSizeForJunkHeader(this.owner.scanSizeMb * 1024 * 1024)));
            model.mTitle = Html.fromHtml(this.context.getString(R.string.junk_notify_title_r3, SizeUtil.formatSizeForJunkHeader(this.owner.scanSizeMb * 1024 * 1024)));
            model.mContent = Html.fromHtml(this.context.getString(R.string.junk_notify_content_r2));
            model.mLeftIconType = 1;
            model.mRightText = this.context.getString(R.string.notification_clean);
            model.isRightBtnShow = true;
            model.mIntent = intent;
            model.mFunction = 2305;
            if (com.alterel.notification.NotificationSender.getInstance().send(setting, model)) {
                canSend = true;
            }
            // Only a successful send marks the junk notice as shown and reports it with the size.
            if (canSend) {
                UIConfigManager.getInstanse(this.owner.context).setPreJunkNotifyShowed(true);
                new PreNotifyReport().setNotifyType(this.showType).setValue((int) this.owner.scanSizeMb).report();
            }
        }
    }
}
