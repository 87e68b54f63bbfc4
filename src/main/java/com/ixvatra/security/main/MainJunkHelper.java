package com.ixvatra.security.main;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.alterel.junk.engine.JunkEngineWrapperUpdateInfo;
import com.cm.plugincluster.core.proxy.JunkEngineWrapperProxy;
import com.cm.plugincluster.junkengine.junk.engine.IJunkEngineWrapper;
import com.cm.plugincluster.junkengine.junk.engine.JunkEventCommandInterface;

/**
 * The home page's junk scan: the junk engine measures the junk in the background, and the found
 * size is kept for the home junk card. While the page is paused a finished size waits for its
 * resume; once stopped the scan reports nothing more.
 */
public class MainJunkHelper implements JunkEventCommandInterface {

    private final Activity activity;
    private int from;
    private IJunkEngineWrapper engine;
    private boolean paused;
    private boolean stopped;
    /**
     * -1 means no size is waiting; a real size is 0 or more.
     */
    private long pendingSize = -1;

    public MainJunkHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Whether the home page scans for junk (cloud switch, on by default).
     */
    public static boolean isJunkScanEnabled() {
        return CloudConfigDataGetter.getBooleanValue(9, "main_scan_section", "junk_scan_switch", true);
    }

    /**
     * Whether the home page shows the boost state (cloud switch, on by default).
     */
    public static boolean isBoostScanEnabled() {
        return CloudConfigDataGetter.getBooleanValue(9, "main_scan_section", "boost_scan_switch", true);
    }

    /**
     * The source that opened the home page.
     */
    public void setFrom(int from) {
        this.from = from;
    }

    public void start() {
        // A second start while an engine is held does nothing. With the switch off, no scan
        // starts.
        if (engine != null || !isJunkScanEnabled()) {
            return;
        }
        // Cleared here, so a start after stopJunkScan reports again.
        stopped = false;
        engine = JunkEngineWrapperProxy.createNewEngine();
        engine.setObserver(this);
        engine.startScan();
    }

    /**
     * Shares this lock with callbackMessage, so the paused flag and the waiting size change
     * together.
     */
    public synchronized void pauseJunkScan() {
        paused = true;
    }

    public synchronized void resumeJunkScan() {
        paused = false;
        // A size that arrived while paused is written now, then forgotten.
        if (pendingSize >= 0) {
            ServiceConfigManager.getInstance().setJunkSizeForNewMainHeader(pendingSize);
            pendingSize = -1;
        }
    }

    public synchronized void stopJunkScan() {
        stopped = true;
        pendingSize = -1;
        if (engine != null) {
            // Detaching the observer keeps late engine reports from reaching this helper.
            engine.setObserver(null);
            engine = null;
        }
    }

    /**
     * Takes down the pre-show junk notifications (those of JunkNotifyRunnable), as the junk is now
     * on screen.
     */
    public void cancleNotify() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Both ids are cancelled; the system ignores an id that has nothing posted.
            manager.cancel(262);
            manager.cancel(263);
        }
    }

    public void destroy() {
        // Same as stopJunkScan; because engine is cleared, start can run again afterwards.
        stopJunkScan();
    }

    /**
     * Shows the junk before its screen opens; there is nothing to show first here, so the screen
     * opens at once.
     */
    public void preShowJunk(Runnable onShown, int type) {
        onShown.run();
    }

    @Override
    public synchronized void callbackMessage(int msgType, int scene, int actionId, Object obj) {
        // Only message type 1000000001 with status 2 is used. Other reports, and any report after
        // stopJunkScan, are dropped.
        if (stopped || msgType != 1000000001 || ((JunkEngineWrapperUpdateInfo) obj).mEngineWrapperStatus != 2) {
            return;
        }
        long size = ((JunkEngineWrapperUpdateInfo) obj).mScanSize;
        if (paused) {
            // While paused, only the latest size is kept; the resume writes it once.
            pendingSize = size;
        } else {
            ServiceConfigManager.getInstance().setJunkSizeForNewMainHeader(size);
        }
    }
}
