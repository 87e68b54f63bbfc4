/*
 * Builds and sends one analytics report on this app's processes between the stored unplug baseline
 * and a fresh snapshot. It takes a snapshot from the receiver, reads the screen size, and finds
 * the pids of this app's worker, service and UI processes to read their memory. It then subtracts
 * the static unplug snapshot field by field. The result is logged and reported as a key=value
 * string; when takeSnapshot returns null, nothing is sent.
 */
package com.drarivik.cleaner.receiver;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alterel.activitymanagerhelper.ActivityManagerHelper;
import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.hpsharelib.base.util.system.RuntimeCheck;
import com.alterel.hpsharelib.boost.process.util.ProcessInfoHelper;
import com.cmcm.rtstub.RTApiClient;
import com.ixvatra.security.AppEnv;

import java.util.List;

class ProcessAnalityReportRunnable implements Runnable {
    ProcessAnalityReportRunnable(BatteryInfoReceiver batteryInfoReceiver) {
        this.receiver = batteryInfoReceiver;
    }

    final BatteryInfoReceiver receiver;

    @Override
    public void run() {
        BatteryInfoReceiver.BatteryStatSnapshot replugSnapshot = this.receiver.takeSnapshot();
        if (replugSnapshot != null) {
            // A pid stays 0 when no matching process is found, and getProcessMemory then receives
            // 0 for that role.
            int workerPid = 0;
            int uiPid = 0;
            int servicePid = 0;
            String resolution = "";
            Context context = AppEnv.getInstance().getApplicationContext();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                // Height comes first, so a portrait 1080 by 2340 screen gives "2340*1080". Without
                // a WindowManager the resolution stays empty.
                resolution = dm.heightPixels + "*" + dm.widthPixels;
            }
            ActivityManagerHelper helper = new ActivityManagerHelper();
            helper.setSkeyclient(RTApiClient.getInst());
            List<RunningAppProcessInfo> processInfoList = helper.getRunningAppProcesses(context);
            if (processInfoList != null) {
                for (RunningAppProcessInfo processInfo : processInfoList) {
                    // Only processes under this app's uid that have a name count. A name
                    // containing neither the worker marker nor the service marker is taken as the
                    // UI process, and when several match the same role, the last one listed wins.
                    if (processInfo.uid == android.os.Process.myUid() && !TextUtils.isEmpty(processInfo.processName)) {
                        if (processInfo.processName.contains(RuntimeCheck.ALTEREL_WORKER_PROCESSNAME)) {
                            workerPid = processInfo.pid;
                        } else if (processInfo.processName.contains(RuntimeCheck.ALTEREL_SERVICE_PROCESSNAME)) {
                            servicePid = processInfo.pid;
                        } else {
                            uiPid = processInfo.pid;
                        }
                    }
                }
            }
            long totalmemBGService = this.receiver.getProcessMemory(servicePid);
            long totalmemBGWorker = this.receiver.getProcessMemory(workerPid);
            long totalmemFG = this.receiver.getProcessMemory(uiPid);

            BatteryInfoReceiver.BatteryStatSnapshot unplugSnapshot = BatteryInfoReceiver.unplugSnapshot;
            // The received and sent byte deltas are added and then divided by 1024 with
            // truncation. Example: 3000000 received plus 146000 sent gives 3146000 / 1024 = 3072.
            long data = (replugSnapshot.receivedBytes - unplugSnapshot.receivedBytes + (replugSnapshot.sentBytes - unplugSnapshot.sentBytes)) / 1024;
            long foreTime = replugSnapshot.foreTime - unplugSnapshot.foreTime;
            long totalTime = replugSnapshot.totalTime - unplugSnapshot.totalTime;
            long wakeTime = replugSnapshot.wakeTime - unplugSnapshot.wakeTime;
            long wakeCount = replugSnapshot.wakeCount - unplugSnapshot.wakeCount;
            // The delta is divided by 1000 with truncation, so 90500 becomes 90.
            long useTotalTime = (replugSnapshot.useTotalTime - unplugSnapshot.useTotalTime) / 1000;
            // Total memory in bytes is divided by 1024, so 4294967296 bytes gives 4194304.
            long totalRam = ProcessInfoHelper.getTotalMemoryByte() / 1024;

            // Keys are joined in a fixed order, and the first two keys carry empty values.
            // total_mem_size carries the service process memory, float_ram_size the worker's and
            // ui_ram_size the UI process's.
            String report = "nav_mem_size=&davl_mem_size=&total_mem_size=" + totalmemBGService
                    + "&fore_time=" + foreTime + "&total_time=" + totalTime
                    + "&wake_time=" + wakeTime + "&wake_count=" + wakeCount
                    + "&use_total_time=" + useTotalTime + "&cost_data=" + data
                    + "&float_ram_size=" + totalmemBGWorker + "&ui_ram_size=" + totalmemFG
                    + "&resolution=" + resolution + "&sdk_ver=" + Build.VERSION.SDK_INT
                    + "&total_ram_size=" + totalRam;
            BatteryInfoReceiver.log(report);
            com.alterel.kinfoc.KInfocClient.getInstance().reportData("cm_process_manager_anality", report);
        }
    }
}
