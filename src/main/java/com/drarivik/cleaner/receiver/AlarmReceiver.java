/*
 * Runs an app scan from the receiver's async hook. onReceiveInterAsync empties the shared
 * scannedApps list, then feeds each installed app to an AlarmScanCallback as action 5 and closes
 * with action 6. onScanCompleted then logs whatever the list holds.
 */
package com.drarivik.cleaner.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.alterel.hpcommonlib.utils.CMBaseReceiver;
import com.cm.plugincluster.softmgr.beans.InfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * On its alarm, scans the installed apps and collects the user (non-system) apps among them.
 */
public class AlarmReceiver extends CMBaseReceiver {

    static final String TAG = "AlarmReceiver";

    final List<ApplicationInfo> scannedApps = new ArrayList<ApplicationInfo>();

    @Override
    public void onReceiveInter(Context context, Intent intent) {
    }

    @Override
    public void onReceiveInterAsync(Context context, Intent intent) {
        synchronized (scannedApps) {
            // The list is emptied under its lock, so apps kept from an earlier alarm do not add to
            // this scan's count.
            scannedApps.clear();
        }
        AlarmScanCallback cb = new AlarmScanCallback(this);
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
        for (int i = 0; i < apps.size(); i++) {
            // The progress argument is the app's index, so a run over 40 apps reports 0 to 39.
            cb.callbackMessage(5, i, 0, new InfoData(apps.get(i)));
        }
        // The end message carries the app count as its progress and no app.
        cb.callbackMessage(6, apps.size(), 0, null);
    }

    /**
     * Called with the list locked, once every app has been scanned.
     */
    void onScanCompleted() {
        StringBuilder pkgs = new StringBuilder();
        for (ApplicationInfo app : scannedApps) {
            // The separator goes only between names, giving "a, b" rather than ", a, b".
            if (pkgs.length() > 0) {
                pkgs.append(", ");
            }
            pkgs.append(app.packageName);
        }
        Log.d(TAG, TAG + ": " + scannedApps.size() + " user apps: " + pkgs);
    }
}
