package com.ixvatra.security.main;

import android.content.Context;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.configmanager.AppConfig;
import com.cm.plugincluster.core.proxy.JunkEngineWrapperProxy;
import com.cm.plugincluster.junkengine.junk.engine.IJunkEngineWrapper;

/**
 * Shows the pre-show notifications: the battery saver, the memory boost, and the junk clean once
 * a junk scan has measured the junk. Each notification is built and posted on the background
 * thread. No caller in this build starts the three public calls; they are the owner that the
 * notification runnables and scan listeners name.
 */
public class JunkScanController {

    /**
     * Told the scanned junk size in bytes, and whether the scan has finished.
     */
    interface ScanSizeListener {
        void notify(long bytes, boolean finished);
    }

    final Context context;
    /** The junk found so far, in whole megabytes. */
    long scanSizeMb;
    ScanSizeListener scanSizeListener;
    private final PreShowManager preShowManager;

    public JunkScanController(Context context) {
        this.context = context;
        this.preShowManager = new PreShowManager(context);
    }

    public void showBatteryNotify(int showType) {
        // Every public call first records its show type in the pre-show manager, then posts to the
        // background thread.
        preShowManager.setShowType(showType);
        BackgroundThread.post(new BatteryNotifyRunnable(this, showType));
    }

    public void showMemoryNotify(int showType) {
        preShowManager.setShowType(showType);
        BackgroundThread.post(new MemoryNotifyRunnable(this, showType));
    }

    /**
     * Scans for junk; when the scan has finished, the junk notification of the found size follows.
     */
    public void scanJunkAndNotify(int showType) {
        preShowManager.setShowType(showType);
        // Reset before the new scan, so a size from an earlier scan is not carried over.
        scanSizeMb = 0;
        // Set before the scan starts, so the finish listener is in place before the first size
        // report.
        scanSizeListener = new JunkScanFinishListener(this, showType);
        IJunkEngineWrapper engine = JunkEngineWrapperProxy.createNewEngine();
        engine.setObserver(new JunkScanSizeListener(this));
        engine.startScan();
    }

    /**
     * Records when the memory notification was last shown.
     */
    void onMemoryNotifyShown() {
        // Wall-clock time in milliseconds, not time since boot.
        AppConfig.getInstance(context).setLongValue2("pre_show_memory_notify_time", System.currentTimeMillis());
    }
}
