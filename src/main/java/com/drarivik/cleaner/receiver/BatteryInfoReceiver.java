package com.drarivik.cleaner.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.TrafficStats;
import android.os.BatteryManager;
import android.os.Debug;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.os.SystemClock;
import android.util.Log;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpcommonlib.utils.CMBaseReceiver;

import java.io.File;

/**
 * Follows the battery, the charger and the screen: keeps the battery level, records the drain
 * between unplug and replug, reports the process usage over that time, checks for low battery,
 * scans storage, and while the screen is on counts its use in a 30 second loop. The work runs on
 * the background thread.
 */
public class BatteryInfoReceiver extends CMBaseReceiver {

    static final String TAG = "BatteryInfoReceiver";
    /**
     * Percent; the low-battery path runs when the level drops below this.
     */
    static final int LOW_BATTERY_LEVEL = 20;

    /** The last known level in percent, -1 until one is known. */
    static volatile int batteryLevel = -1;
    /**
     * Cleared on replug before the report is posted, so one record gives one report.
     */
    static volatile boolean recordStarted;
    /**
     * Static: shared by every instance, so the unplug figures outlive a single receiver.
     */
    static final BatteryStatSnapshot unplugSnapshot = new BatteryStatSnapshot();

    final Context context;
    final Runnable periodicRunnable;
    final UnplugMessageHandler unplugHandler;
    final BatteryModeOwner batteryModeOwner;
    int recordStartLevel;
    long recordStartTime;

    private long wakeCount;
    private long useTotalTime;
    /** When the screen went on or its use was last counted; 0 while it is off. */
    private long screenOnMark;
    private long sdTotalBytes;
    private long sdFreeBytes;

    public BatteryInfoReceiver(Context context) {
        // Application context, so the receiver does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.periodicRunnable = new BatteryPeriodicRunnable(this);
        // Unplug messages are handled on the background thread's looper, not the main thread.
        this.unplugHandler = new UnplugMessageHandler(this, BackgroundThread.getHandler().getLooper());
        this.batteryModeOwner = new BatteryModeOwner();
    }

    @Override
    public void onReceiveInter(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // Kept to spot a crossing: the alert needs the previous level at 20 or above, or still
            // unknown.
            int previous = batteryLevel;
            updateLevel(intent);
            // E.g. 21 to 19 alerts; 19 to 18 does not, so it fires once per drop below 20.
            if (batteryLevel >= 0 && batteryLevel < LOW_BATTERY_LEVEL
                    && (previous < 0 || previous >= LOW_BATTERY_LEVEL)) {
                // The notice runs on the background thread; the mode offer goes through
                // BatteryModeOwner.
                BackgroundThread.getHandler().post(new LowBatteryNotifyRunnable(this));
                batteryModeOwner.onLowBattery();
            }
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            BackgroundThread.getHandler().post(new BatteryUpdateRunnable(this));
            unplugHandler.sendEmptyMessage(100);
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            // Reports only when a record was running; a second connect finds the flag cleared.
            if (recordStarted) {
                recordStarted = false;
                BackgroundThread.getHandler().post(new BatteryStatsReportRunnable(this));
            }
            BackgroundThread.getHandler().post(new ProcessAnalityReportRunnable(this));
            BackgroundThread.getHandler().post(new BatteryScanRunnable(this));
            BackgroundThread.getHandler().post(new DownloadProtectVersionRunnable(this));
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            markScreenOn();
            BackgroundThread.getHandler().post(new DownloadProtectCloudRunnable(this));
            // Removed first, so repeated screen-on events leave one periodic loop, not several.
            BackgroundThread.getHandler().removeCallbacks(periodicRunnable);
            BackgroundThread.getHandler().post(periodicRunnable);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            markScreenOff();
        }
    }

    /** Level in percent from a BATTERY_CHANGED intent; a scale of 0 or less means it is already a percent. */
    private static void updateLevel(Intent intent) {
        // A missing extra gives -1, and then the old level stays.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level >= 0) {
            // Integer division rounds down: 150 of 200 gives 75, 199 of 200 gives 99.
            batteryLevel = scale > 0 ? level * 100 / scale : level;
        }
    }

    private synchronized void markScreenOn() {
        // Counts screen-on events.
        wakeCount++;
        screenOnMark = SystemClock.elapsedRealtime();
    }

    /**
     * Adds the last stretch of screen time before the mark is cleared.
     */
    private synchronized void markScreenOff() {
        runPeriodicUpdate();
        screenOnMark = 0;
    }

    /** Reads the level again from the sticky battery broadcast. */
    void runPeriodicCheck() {
        // A null receiver only reads the sticky intent; nothing stays registered.
        Intent sticky = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) {
            updateLevel(sticky);
        }
    }

    /** Adds the screen-on time since the mark to the use time. */
    synchronized void runPeriodicUpdate() {
        // A mark of 0 means the screen is off, so nothing is added.
        if (screenOnMark > 0) {
            long now = SystemClock.elapsedRealtime();
            useTotalTime += now - screenOnMark;
            // Moves the mark forward so the next update adds only new time: mark 1000, now 31000
            // adds 30000 ms.
            screenOnMark = now;
        }
    }

    synchronized void prepareStorageScan() {
        // Zeroed first, so a scan that finds no storage leaves 0, not old figures.
        sdTotalBytes = 0;
        sdFreeBytes = 0;
        log("storage scan, external storage " + Environment.getExternalStorageState());
    }

    synchronized void scanSdCardInfo() {
        File dir = Environment.getExternalStorageDirectory();
        // No external storage: the byte counts stay 0.
        if (dir == null || !dir.exists()) {
            return;
        }
        StatFs stat = new StatFs(dir.getPath());
        // getTotalBytes and getAvailableBytes need API level 18 or later.
        sdTotalBytes = stat.getTotalBytes();
        sdFreeBytes = stat.getAvailableBytes();
        log("sd card total=" + sdTotalBytes + " free=" + sdFreeBytes);
    }

    synchronized BatteryStatSnapshot takeSnapshot() {
        BatteryStatSnapshot snapshot = new BatteryStatSnapshot();
        // Elapsed realtime counts deep sleep and uptimeMillis does not, so their gap is time
        // asleep.
        snapshot.totalTime = SystemClock.elapsedRealtime();
        snapshot.wakeTime = SystemClock.uptimeMillis();
        snapshot.wakeCount = wakeCount;
        snapshot.useTotalTime = useTotalTime;
        // CPU time of this process in ms.
        snapshot.foreTime = Process.getElapsedCpuTime();
        // TrafficStats answers -1 when unsupported; clamped to 0.
        snapshot.sentBytes = Math.max(0, TrafficStats.getUidTxBytes(Process.myUid()));
        snapshot.receivedBytes = Math.max(0, TrafficStats.getUidRxBytes(Process.myUid()));
        return snapshot;
    }

    /** Total PSS of a process in KB; 0 for pid 0 or when the system gives no figure. */
    long getProcessMemory(int pid) {
        // Pid 0 is no process, so the system is not asked.
        if (pid == 0) {
            return 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[] {pid});
        if (infos == null || infos.length == 0 || infos[0] == null) {
            return 0;
        }
        return infos[0].getTotalPss();
    }

    static void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Usage counters at one moment: times in ms, bytes of this app's traffic.
     */
    static class BatteryStatSnapshot {
        long foreTime;
        long totalTime;
        long sentBytes;
        long receivedBytes;
        long wakeTime;
        long wakeCount;
        /**
         * Screen-on ms counted by runPeriodicUpdate up to this snapshot.
         */
        long useTotalTime;

        @Override
        public String toString() {
            return "foreTime=" + foreTime + " totalTime=" + totalTime + " sentBytes=" + sentBytes
                    + " receivedBytes=" + receivedBytes + " wakeTime=" + wakeTime
                    + " wakeCount=" + wakeCount + " useTotalTime=" + useTotalTime;
        }
    }
}
