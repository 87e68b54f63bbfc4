package com.alterel.activitymanagerhelper;

import android.app.ActivityManager;
import android.content.Context;

import com.cmcm.rtstub.RTApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running processes through ActivityManager. The privileged client it is given is kept
 * for callers that can use it; the public API answers without it.
 */
public class ActivityManagerHelper {

    /**
     * Held for callers; nothing in this class reads it back.
     */
    private RTApiClient skeyclient;

    public void setSkeyclient(RTApiClient client) {
        this.skeyclient = client;
    }

    /**
     * The running processes, or null when there is no ActivityManager or no answer.
     */
    public List<RunningAppProcessInfo> getRunningAppProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        List<RunningAppProcessInfo> result = new ArrayList<RunningAppProcessInfo>();
        // Copies only uid, pid and name into this package's own type. An empty system list gives
        // an empty result, not null.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            RunningAppProcessInfo info = new RunningAppProcessInfo();
            info.uid = process.uid;
            info.pid = process.pid;
            info.processName = process.processName;
            result.add(info);
        }
        return result;
    }
}
