/*
 * Result card for junk cleaning whose subtitle depends on the junk size stored for the main header
 * and on install and clean timing from InstallTimeChecker. buildSubtitle also sets highlighted,
 * and refresh reruns it, so the text and the highlight change together.
 */
package com.ixvatra.security.newmain.resultpage.item;

import android.content.Context;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.base.util.misc.SizeUtil;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.ixvatra.security.newmain.junk.InstallTimeChecker;
import com.ixvatra.security.newmain.resultpage.ResultCard;
import com.yh.android.cooler.R;

public class PhotoCleanItem extends ResultCard {
    public PhotoCleanItem(Context context, int sortOrder, ResultCardListener listener) {
        super(context);
        if (this.context == null) {
            this.context = HostHelper.getAppContext();
        }
        this.sortOrder = sortOrder;
        setTitle(this.context.getString(R.string.clean_history_button));
        setSubtitle(buildSubtitle());//set desc text if user need to update.
        setButtonText(this.context.getString(R.string.main_qq_cleaning_item_button));
        setIconRes(R.drawable.main_result_garbage_cleaning_icon);
        setListener(listener);
    }

    public CharSequence buildSubtitle() {
        highlighted = false;
        CharSequence sub;
        long fileTotalSize = ServiceConfigManager.getInstance().getJunkSizeForNewMainHeader();
        float fileTotalSizeMB = SizeUtil.formatSizeMB(fileTotalSize);
        // Sizes are compared in megabytes: above 10 the formatted size is shown, and from 300 the
        // card is also highlighted. A size of 250 shows the size without highlight, while exactly
        // 10 falls through to the time checks.
        if (fileTotalSizeMB > 10.0f) {
            // 大于300M
            if (fileTotalSizeMB >= 300f) {
                highlighted = true;
            }
            sub = context.getString(R.string.garbage_clean_sub,
                    SizeUtil.formatSize2(fileTotalSize));
        } else if (InstallTimeChecker.isInstalledOverThreeDays() || InstallTimeChecker.hasJunkHeaderTime()) {
            if (InstallTimeChecker.isJunkHeaderExpired()) {
                // 大于3天未清理
                highlighted = true;
                sub = context.getString(R.string.garbage_clean_sub_over_three_days);
            } else {
                sub = context.getString(R.string.garbage_clean_sub_file);
            }
        } else {
            // 安装不超过3天
            highlighted = true;
            sub = context.getString(R.string.garbage_clean_sub_never);
        }
        return sub;
    }

    @Override
    public void refresh() {
        setSubtitle(buildSubtitle());//set desc text if user need to update.
    }
}
