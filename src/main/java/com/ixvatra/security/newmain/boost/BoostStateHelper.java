/*
 * Static helpers for the boost screen: getUsedMemoryPercent reads the phone memory snapshot but
 * prefers the percentage from the last stored memory-boost result over the live one, while
 * getBoostCleanSize and isBoostCleanDue read values kept in ServiceConfigManager.
 */
package com.ixvatra.security.newmain.boost;

import com.alterel.hpsharelib.base.util.system.MemoryInfo;
import com.alterel.hpsharelib.boost.boostengine.BoostEngine;
import com.alterel.hpsharelib.boost.boostengine.data.BoostDataManager;
import com.alterel.hpsharelib.boost.boostengine.process.ProcessResult;
import com.alterel.hpsharelib.boost.process.util.ProcessInfoHelper;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.cm.plugincluster.boost.aidl.IPhoneMemoryInfo;
import com.ixvatra.security.newmain.CommanderHelper;

public class BoostStateHelper {
    public static int getUsedMemoryPercent() {
        IPhoneMemoryInfo memoryInfo = ProcessInfoHelper.getPhoneMemoryInfo();
        // With no memory snapshot the method returns 0 before any event report or stored-result
        // lookup.
        if (memoryInfo == null) {
            return 0;
        }

        if (memoryInfo.getState() == 1) {
            CommanderHelper.reportSpecialEvent();
        }

        int usedPercent = 0;
        // A stored result for BOOST_TASK_MEM wins over the snapshot's percentage, so the snapshot
        // is only the fallback.
        ProcessResult result = (ProcessResult) BoostDataManager.getInstance().getResult(BoostEngine.BOOST_TASK_MEM);
        if (result != null) {
            MemoryInfo info = MemoryInfo.newInstance(result.mTotalAvailMem);
            usedPercent = info.getPercent();
        } else {
            usedPercent = memoryInfo.getUsedMemoryPercentage();
        }

        return usedPercent;
    }

    public static long getBoostCleanSize() {
        return ServiceConfigManager.getInstance().getBoostCleanSize();
    }

    public static boolean isBoostCleanDue() {
        long lastCleanTime = ServiceConfigManager.getInstance().getBoostCleanTime();
        // 10 * 60 * 1000 is 600000 ms, so a clean 300000 ms ago gives false, and a stored time of
        // 0 counts as never cleaned.
        if (lastCleanTime == 0 || System.currentTimeMillis() - lastCleanTime > 10 * 60 * 1000) { // return true if not cleaned yet or the last clean is more than 10 minutes ago
            return true;
        }

        return false;
    }
}
