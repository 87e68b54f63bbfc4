/*
 * Result card that reports process memory: its subtitle offers a pending boost clean size, or,
 * once cleaned, warns when memory use reaches a cloud-configured threshold. buildSubtitle sets the
 * highlighted flag as a side effect, so the constructor and refresh both recompute the text and
 * the highlight together. getMemoryUsagePercent feeds isMemoryOverThreshold, which chooses the
 * warning branch.
 */
package com.ixvatra.security.newmain.resultpage.item;

import android.content.Context;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.base.util.misc.SizeUtil;
import com.alterel.hpsharelib.base.util.system.MemoryInfo;
import com.alterel.hpsharelib.boost.boostengine.BoostEngine;
import com.alterel.hpsharelib.boost.boostengine.data.BoostDataManager;
import com.alterel.hpsharelib.boost.boostengine.process.ProcessResult;
import com.alterel.hpsharelib.boost.process.util.ProcessInfoHelper;
import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.cm.plugincluster.boost.aidl.IPhoneMemoryInfo;
import com.ixvatra.security.newmain.CommanderHelper;
import com.ixvatra.security.newmain.boost.BoostStateHelper;
import com.ixvatra.security.newmain.resultpage.ResultCard;
import com.yh.android.cooler.R;

public class JunkItem extends ResultCard {

    public JunkItem(Context context, int sortOrder, ResultCardListener listener) {
        super(context);
        if (this.context == null) {
            this.context = HostHelper.getAppContext();
        }
        this.sortOrder = sortOrder;
        setTitle(this.context.getString(R.string.processes));
        setSubtitle(buildSubtitle());//set desc text if user need to update.
        setButtonText(this.context.getString(R.string.main_phone_boost_item_button));
        setIconRes(R.drawable.main_result_phone_boost_icon);
        setListener(listener);
    }

    public CharSequence buildSubtitle() {
        highlighted = false;
        CharSequence sub;
        if (BoostStateHelper.isBoostCleanDue()) {
            //未清理，提示可清理的进程内存
            String enableStr = "";
            // A size of zero or less leaves the format argument as an empty string instead of
            // formatting it.
            if (BoostStateHelper.getBoostCleanSize() > 0) {
                enableStr = SizeUtil.formatSize2MBForInt(BoostStateHelper.getBoostCleanSize());
            }
            sub = context.getString(R.string.process_clean_sub, enableStr);
        } else {
            //已清理，查看进程内存占用
            boolean isOverThreshold = isMemoryOverThreshold();
            if (isOverThreshold) {
                //超过阈值，标记小红点
                highlighted = true;
                // The percentage shown comes from BoostStateHelper, not from the value tested
                // against the threshold, and a percent sign is appended after formatting.
                String strCount = context.getString(
                        R.string.main_boost_tab_desc_red_dot,
                        BoostStateHelper.getUsedMemoryPercent());
                sub = strCount + "%";
            } else {
                sub = context.getString(R.string.process_sub);
            }
        }
        return sub;
    }

    /**
     * 获取内存使用百分比
     */
    private int getMemoryUsagePercent() {
        // Null memory info yields 0, which stays under the threshold unless the configured value
        // is 0 or lower.
        IPhoneMemoryInfo phoneMemoryInfo = ProcessInfoHelper.getPhoneMemoryInfo();
        if (phoneMemoryInfo == null) {
            return 0;
        }
        // State 1 only triggers a special-event report; the percentage is still computed below.
        if (phoneMemoryInfo.getState() == 1) {
            CommanderHelper.reportSpecialEvent();
        }
        ProcessResult memResult = (ProcessResult) BoostDataManager
                .getInstance().getResult(BoostEngine.BOOST_TASK_MEM);
        // A stored boost memory result takes precedence, and MemoryInfo turns its total available
        // memory into a percentage; otherwise the phone info's own used percentage is returned.
        if (memResult != null) {
            return MemoryInfo.newInstance(memResult.mTotalAvailMem)
                    .getPercent();
        }
        return phoneMemoryInfo.getUsedMemoryPercentage();
    }

    /**
     * 内存使用百分比超阈值 值来自于remoteConfig，默认40
     */
    private boolean isMemoryOverThreshold() {
        // The comparison is inclusive: with the default threshold of 40, a usage of exactly 40
        // already counts as over.
        int percent = getMemoryUsagePercent();
        return percent >= CloudConfigDataGetter.getIntValue(9,
                "boost_red_dot",
                "memory_over_show_threshold",
                40);
    }

    @Override
    public void refresh() {
        setSubtitle(buildSubtitle());//set desc text if user need to update.
    }
}
