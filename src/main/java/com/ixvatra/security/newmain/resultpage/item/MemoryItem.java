/*
 * Result card for security scanning whose subtitle, rebuilt by buildSubtitle in the constructor
 * and on refresh, reflects virus findings and how long ago the last scan ran. The branches are
 * checked in priority order: viruses found, never scanned, last scan older than a cloud-configured
 * number of days, then a plain default. Each highlighting branch also records the red-dot show
 * time through ServiceConfigManager.
 */
package com.ixvatra.security.newmain.resultpage.item;

import android.content.Context;
import android.text.format.DateUtils;

import com.alterel.configmanager.AppConfig;
import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.ixvatra.security.AppEnv;
import com.ixvatra.security.newmain.security.SecurityStatus;
import com.ixvatra.security.newmain.resultpage.ResultCard;
import com.yh.android.cooler.R;

public class MemoryItem extends ResultCard {
    public MemoryItem(Context context, int sortOrder, ResultCardListener listener) {
        super(context);
        if (this.context == null) {
            this.context = HostHelper.getAppContext();
        }
        this.sortOrder = sortOrder;
        setTitle(this.context.getString(R.string.main_virus_kill_clean_item_title));
        setSubtitle(buildSubtitle());//set desc text if user need to update.
        setButtonText(this.context.getString(R.string.main_virus_kill_clean_item_button));
        setIconRes(R.drawable.main_result_virus_kill_icon);
        setListener(listener);
    }

    public CharSequence buildSubtitle() {
        highlighted = false;
        CharSequence sub;
        // A red virus count above zero picks the red-virus text; otherwise the total virus count
        // is formatted into the message.
        if (SecurityStatus.getVirusCount() > 0) {
            int virusCount = SecurityStatus.getRedVirusCount();
            if(virusCount > 0){
                sub = context.getString(R.string.main_security_tab_red_virus);
            }else {
                sub = context.getString(
                        R.string.main_security_tab_virus_red_dot, SecurityStatus.getVirusCount());
            }
            highlighted = true;
            ServiceConfigManager.getInstanse(AppEnv.getContext())
                    .setSecurityRedDotShowTime();
        } else if (isNeverScanned()) {
            sub = context.getString(R.string.main_security_tab_never_scan_red_dot);
            highlighted = true;
            ServiceConfigManager.getInstanse(AppEnv.getContext())
                    .setSecurityRedDotShowTime();
        } else if (isLongTimeNotScanned()) {
            sub = context.getString(R.string.main_security_tab_long_time_not_scan_red_dot, getDaysSinceLastScan());
            highlighted = true;
            ServiceConfigManager.getInstanse(AppEnv.getContext())
                    .setSecurityRedDotShowTime();
        } else {
            sub = context.getString(R.string.main_virus_kill_clean_item_title_sub_0);
        }
        return sub;
    }

    private boolean isNeverScanned() {
        return AppConfig.getInstance(AppEnv.getContext()).getResultPageSecurityPrivacyLastTime() == 0;
    }

    public boolean isLongTimeNotScanned() {
        // The check is inclusive against the cloud interval, default 3: a scan 3 days old counts
        // as long ago, and one 2 days old does not.
        return (getDaysSinceLastScan() >= CloudConfigDataGetter.getIntValue(9,
                "recommend_cms_security_redpoint",
                "interval",
                3));
    }

    /**
     * 获取某某天前
     *
     * @return something X day ago
     */
    public static int getDaysSinceLastScan() {
        long lastTimeTemp = AppConfig.getInstance(AppEnv.getContext())
                .getResultPageSecurityPrivacyLastTime();
        // 从未扫描时按一天计算
        if (lastTimeTemp == 0) {
            return 1;
        }
        // Integer division truncates to whole days: a scan 71 hours ago gives 2, so a 3-day
        // interval is met only after 72 hours.
        return (int) ((System.currentTimeMillis() - lastTimeTemp) / DateUtils.DAY_IN_MILLIS);
    }

    @Override
    public void refresh() {
        setSubtitle(buildSubtitle());//set desc text if user need to update.
    }
}
