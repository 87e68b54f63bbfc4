/*
 * Robolectric tests that send broadcasts to the app's receivers and check their effects: the
 * notification package list and leak-scan flag in SharedPreferences, service intents started for
 * LocalService, broadcasts sent back, rows logged under "infoc", and the battery record kept from
 * unplug to replug. Every broadcast goes through send, which idles the main looper and
 * BackgroundThread's looper twice, so work one posts to the other has run before the assertions.
 * resetBatteryState clears BatteryInfoReceiver's static fields before each test so state from one
 * test cannot reach the next.
 */
package com.drarivik.cleaner.receiver;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.notificationclean.manager.NotificationPkgListManager;
import com.alterel.service.LocalService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private static final String PKG = "com.example.x";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);

    @Before
    public void resetBatteryState() {
        // Reset to -1 and false so a level or record left by an earlier test cannot carry over.
        BatteryInfoReceiver.batteryLevel = -1;
        BatteryInfoReceiver.recordStarted = false;
    }

    @Test
    public void installUpdateAndUninstallTakeTheirPaths() {
        // A package broadcast without a package Uri is ignored: no list is written and no service
        // is started.
        Robolectric.buildService(LocalService.class).create();
        send(new Intent(Intent.ACTION_PACKAGE_ADDED));
        assertNull(pkgs());
        assertNull(shadowApp.getNextStartedService());

        // A fresh install (EXTRA_REPLACING false) adds the package to the list, sets the leak-scan
        // flag, starts the installed action, logs the install row and sends TASK_FINISHED naming
        // the package.
        send(pkgIntent(Intent.ACTION_PACKAGE_ADDED, false));
        assertTrue(pkgs().contains(PKG));
        assertTrue(leakFlag());
        assertService(LocalService.ACTION_PACKAGE_INSTALLED);
        assertTrue(infoc().contains("cm_app_install: pkg=com.example.x&ver=0&vname="));
        Intent finished = broadcast("com.alterel.anum.TASK_FINISHED");
        assertEquals(PKG, finished.getStringExtra("my_task"));

        // A replacing install takes the replaced path instead.
        send(pkgIntent(Intent.ACTION_PACKAGE_ADDED, true));
        assertService(LocalService.ACTION_PACKAGE_REPLACED);
        // Clearing service_config first shows that a replacing removal sets the leak flag again
        // while keeping the package listed and starting no service.
        app.getSharedPreferences("service_config", Context.MODE_PRIVATE).edit().clear().commit();
        send(pkgIntent(Intent.ACTION_PACKAGE_REMOVED, true));
        assertTrue(leakFlag() && pkgs().contains(PKG));
        assertNull(shadowApp.getNextStartedService());

        // A real uninstall drops the package from the list and starts the uninstalled action.
        send(pkgIntent(Intent.ACTION_PACKAGE_REMOVED, false));
        assertFalse(pkgs().contains(PKG));
        assertService(LocalService.ACTION_PACKAGE_UNINSTALLED);
    }

    @Test
    public void selfSentSystemAppRemovalTakesTheUninstallPath() {
        // The package is listed first so its removal shows; the broadcast sent by the receiver's
        // own helper with a system path still takes the uninstall path.
        NotificationPkgListManager.getInstance().addPkgNameToNotificationList(PKG);
        UninstallBroadcastReceiver.sendPackageRemovedBroadcast(app, PKG, "/system/app/x.apk");
        idle();
        assertFalse(pkgs().contains(PKG));
        assertService(LocalService.ACTION_PACKAGE_UNINSTALLED);
    }

    @Test
    public void cloudListedInstallOpensOnlyWhenItHasALauncher() throws Exception {
        // The cloud file turns on opening after install for two packages, but only com.example.x
        // gets a launcher activity.
        FileWriter out = new FileWriter(new File(app.getFilesDir(), "cloud_config.properties"));
        out.write("cmcooler_recommmond_position_config.openscreen_switch=1\n"
                + "cmcooler_recommmond_position_config.openscreen_apk_list="
                + "[{\"apkpackage\":\"com.example.x\"},{\"apkpackage\":\"com.example.y\"}]\n");
        out.close();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName(PKG, PKG + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        Robolectric.buildService(LocalService.class).create();

        // com.example.y is on the list but has no launcher entry, so nothing opens; the x install
        // starts its launcher component.
        send(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.y")));
        assertNull(shadowApp.getNextStartedActivity());
        send(pkgIntent(Intent.ACTION_PACKAGE_ADDED, false));
        assertEquals(main, shadowApp.getNextStartedActivity().getComponent());
    }

    @Test
    public void drainRecordAndProcessReportSpanUnplugToReplug() {
        Robolectric.buildService(LocalService.class).create();
        // The battery receiver is registered at runtime by LocalService, so it is found among the
        // registered receivers to reach recordStartTime; if it were absent the later field access
        // would throw.
        BatteryInfoReceiver receiver = null;
        for (ShadowApplication.Wrapper wrapper : shadowApp.getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof BatteryInfoReceiver) {
                receiver = (BatteryInfoReceiver) wrapper.broadcastReceiver;
            }
        }
        SharedPreferences record = app.getSharedPreferences("battery_info_recorder", Context.MODE_PRIVATE);
        level(50);
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // Moving the start 11 s back makes the span long enough; with the level unchanged the
        // first cycle still writes no record, while the second, dropping from 50 to 45, does.
        receiver.recordStartTime -= 11000;
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertTrue(record.getAll().isEmpty());

        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        receiver.recordStartTime -= 11000;
        level(45);
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertEquals(50, record.getInt("start_level", 0));
        assertEquals(45, record.getInt("end_level", 0));
        assertTrue(record.getLong("end_time", 0) - record.getLong("start_time", 0) >= 11);

        // Across both cycles the process report is logged twice and the storage row once; each
        // report has empty memory fields followed by screen size, SDK 35 and total RAM.
        int reports = 0;
        int storage = 0;
        for (String row : infoc()) {
            if (row.startsWith("cm_process_manager_anality: nav_mem_size=&davl_mem_size=&total_mem_size=")) {
                assertTrue(row, row.matches(".*&resolution=\\d+\\*\\d+&sdk_ver=35&total_ram_size=\\d+"));
                reports++;
            }
            storage += row.startsWith("cm_storage_info: total=") ? 1 : 0;
        }
        assertEquals(2, reports);
        assertEquals(1, storage);

        // A battery change outside any cycle still updates the static level.
        level(15);
        assertEquals(15, BatteryInfoReceiver.batteryLevel);
    }

    @Test
    public void alarmScanListsOnlyUserApps() {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Only the flag bits decide: FLAG_SYSTEM excludes a package, while flags 0 counts as a
        // user app.
        pm.installPackage(packageInfo("com.example.user", 0));
        pm.installPackage(packageInfo("com.example.system", ApplicationInfo.FLAG_SYSTEM));
        send(new Intent(app, AlarmReceiver.class));
        // The app itself is a user app too.
        String line = ShadowLog.getLogsForTag(AlarmReceiver.TAG).get(0).msg;
        assertTrue(line, line.startsWith("AlarmReceiver: 2 user apps: ") && line.contains("com.example.user")
                && !line.contains("com.example.system"));
    }

    @Test
    public void toucherCleanIsAnsweredWithTheReleasedBytes() {
        send(new Intent("com.drarivik.cleaner.action.TOUCHER_CLEAN"));
        Intent done = broadcast(ToucherAppBroadcastReceiver.ACTION_CLEAN_DONE);
        // The reply carries the bytes released, which must be non-negative rather than the -1
        // default.
        assertTrue(done.getLongExtra(ToucherAppBroadcastReceiver.EXTRA_RELEASE_BYTES, -1) >= 0);
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        idle();
    }

    private void level(int level) {
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    private static Intent pkgIntent(String action, boolean replacing) {
        return new Intent(action, Uri.parse("package:" + PKG)).putExtra(Intent.EXTRA_REPLACING, replacing);
    }

    private static PackageInfo packageInfo(String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        return info;
    }

    private static void idle() {
        // Two rounds because a task on one looper may post to the other; a single pass each would
        // leave that second hop queued.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(BackgroundThread.getHandler().getLooper()).idle();
        }
    }

    /**
     * Null means the list has not been written yet, as after a broadcast without a package.
     */
    private Set<String> pkgs() {
        return app.getSharedPreferences("notification_pkg_list", Context.MODE_PRIVATE).getStringSet("pkgs", null);
    }

    private boolean leakFlag() {
        return app.getSharedPreferences("service_config", Context.MODE_PRIVATE).getBoolean("is_need_scan_leak_apk", false);
    }

    /**
     * Checks exactly one service start: the expected action, the package extra, and nothing queued
     * after it.
     */
    private void assertService(String action) {
        Intent started = shadowApp.getNextStartedService();
        assertEquals(action, started.getAction());
        assertEquals(PKG, started.getStringExtra(LocalService.EXTRA_PKG));
        assertNull(shadowApp.getNextStartedService());
    }

    /**
     * Returns the first matching broadcast; fail throws, so the null return is never reached.
     */
    private Intent broadcast(String action) {
        for (Intent intent : shadowApp.getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        fail(action + " not sent");
        return null;
    }

    private static List<String> infoc() {
        List<String> rows = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("infoc")) {
            rows.add(item.msg);
        }
        return rows;
    }
}
