package com.alterel.hpsharelib.boost.boostengine.clean;

import android.app.ActivityManager;
import android.content.Context;

import com.alterel.hpsharelib.boost.boostengine.data.ProcessCleanModel;

import java.util.List;

/**
 * Stand-in for the process-killing engine: it asks the system to kill the background processes of
 * the other running apps and reports the memory that became available, in MB.
 */
public class ProcessCleanerTool {

    private final Context context;

    public ProcessCleanerTool(Context context) {
        this.context = context;
    }

    public void clean(IProcessCleanerToolNotify notify) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long before = availMem(am);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                String pkg = process.processName.split(":")[0];
                if (!pkg.equals(context.getPackageName())) {
                    am.killBackgroundProcesses(pkg);
                }
            }
        }
        long released = availMem(am) - before;
        notify.finishClean(new ProcessCleanModel(Math.max(0, released) / (1024f * 1024f)));
    }

    private static long availMem(ActivityManager am) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }
}
