package com.cm.plugincluster.core.proxy;

import android.os.Environment;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.base.util.io.CmBoxUtils;
import com.alterel.junk.engine.JunkEngineWrapperUpdateInfo;
import com.cm.plugincluster.junkengine.junk.engine.IJunkEngineWrapper;
import com.cm.plugincluster.junkengine.junk.engine.JunkEventCommandInterface;

import java.io.File;

/**
 * Stand-in for the core plugin's junk engine. Its engine measures a package's cache as the readable
 * files under {@code <external storage>/Android/data/<package>/cache}, on the background thread,
 * and reports message 28 with that size; a whole junk scan sums every app's cache folder there and
 * reports message 1000000001, finished. There is no cloud file lookup.
 */
public class JunkEngineWrapperProxy {

    private static final JunkEngineWrapperProxy INSTANCE = new JunkEngineWrapperProxy();

    public static IJunkEngineWrapper createNewEngine() {
        return new CacheScanEngine();
    }

    public static JunkEngineWrapperProxy getInstance() {
        return INSTANCE;
    }

    /**
     * The main screen has quit. Each scan here runs on its own and ends by itself, so there is
     * nothing to stop.
     */
    public void setQuited(boolean quited) {
    }
}

/**
 * The plain engine: one cache scan at a time, reported to its observer.
 */
class CacheScanEngine implements IJunkEngineWrapper {

    static final int MSG_SCAN_CACHE_FINISHED = 28;
    static final int MSG_SCAN_SIZE_UPDATE = 1000000001;
    static final int STATUS_FINISHED = 2;

    JunkEventCommandInterface observer;

    @Override
    public void setObserver(JunkEventCommandInterface observer) {
        this.observer = observer;
    }

    @Override
    public void setupFileCloudEnable(boolean enable) {
    }

    @Override
    public void startScanCache(String packageName, boolean quickScan) {
        BackgroundThread.post(new CacheScanRunnable(this, packageName));
    }

    @Override
    public void startScan() {
        BackgroundThread.post(new JunkScanRunnable(this));
    }

    static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}

/**
 * Measures one package's external cache folder and reports it to the engine's observer.
 */
class CacheScanRunnable implements Runnable {
    final CacheScanEngine owner;
    final String packageName;

    CacheScanRunnable(CacheScanEngine owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        File cache = new File(CmBoxUtils.getAndroidDataFile(packageName), "cache");
        JunkEngineWrapperUpdateInfo info = new JunkEngineWrapperUpdateInfo();
        info.mScanSize = CacheScanEngine.sizeOf(cache);
        if (owner.observer != null) {
            owner.observer.callbackMessage(CacheScanEngine.MSG_SCAN_CACHE_FINISHED, 0, 0, info);
        }
    }
}

/**
 * Measures the external cache folders of all apps and reports the total as a finished scan.
 */
class JunkScanRunnable implements Runnable {
    final CacheScanEngine owner;

    JunkScanRunnable(CacheScanEngine owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        JunkEngineWrapperUpdateInfo info = new JunkEngineWrapperUpdateInfo();
        File[] apps = new File(Environment.getExternalStorageDirectory(), "Android/data").listFiles();
        if (apps != null) {
            for (File app : apps) {
                info.mScanSize += CacheScanEngine.sizeOf(new File(app, "cache"));
            }
        }
        info.mEngineWrapperStatus = CacheScanEngine.STATUS_FINISHED;
        if (owner.observer != null) {
            owner.observer.callbackMessage(CacheScanEngine.MSG_SCAN_SIZE_UPDATE, 0, 0, info);
        }
    }
}
