/*
 * Base card that measures the cache of one app and stores the result for subclasses to display.
 * Construction posts InitRunnable to a background thread, and a successful plugin load reaches
 * startCacheScan through InitCallback. startCacheScan picks either a junk engine scan, reported
 * through JunkEventCallback to handleEngineMessage, or a SysCacheUtils lookup, reported through
 * CacheSizeCallback. Both paths save the time and size with saveScanResult, call refresh and then
 * onScanFinished. The stored keys, chosen by sortOrder, are the state shared with subclasses,
 * which read sizes back with getLastScanCache when they build subtitles.
 */
package com.ixvatra.security.newmain.resultpage.item;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.junk.engine.JunkEngineWrapperUpdateInfo;
import com.alterel.junk.util.SysCacheUtils;
import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.cm.plugincluster.core.proxy.JunkEngineWrapperProxy;
import com.cm.plugincluster.junkengine.junk.engine.IJunkEngineWrapper;
import com.ixvatra.security.newmain.resultpage.ResultCard;

import java.util.ArrayList;
import java.util.List;

public class ScanCacheItem extends ResultCard {
    private List<String> packageNames = new ArrayList<String>();

    public ScanCacheItem(Context context, int sortOrder) {
        super(context, sortOrder);
        // The load is asynchronous, so subclass constructors carry on and build their first
        // subtitle from the previously saved size.
        BackgroundThread.post(new InitRunnable(this));
    }

    void startCacheScan() {
        long lastTime = 0;
        String pkgName = "";
        // Only 107 and 104 map to a package and a last-scan time; any other sortOrder leaves
        // pkgName empty, and the check below then skips the scan.
        if (sortOrder == 107) {
            lastTime = ServiceConfigManager.getInstance().getLongValue(
                    "key_wechat_last_scanning_time", 0);
            pkgName = "com.tencent.mm";
        } else if (sortOrder == 104) {
            lastTime = ServiceConfigManager.getInstance()
                    .getLongValue("key_qq_last_scanning_time",
                            0);
            pkgName = "com.tencent.mobileqq";
        }
        int timeInternalHours = CloudConfigDataGetter
                .getIntValue(9,
                        "section_main_icon_module",
                        "key_main_qq_and_wechat_icon_interval_time",
                        6);
        // With the default of 6 hours the limit is 21600000 ms: a scan 7 hours ago is repeated,
        // one 5 hours ago is not, and a missing time of 0 always passes. The product is computed
        // as long.
        if (System.currentTimeMillis() - lastTime > timeInternalHours * DateUtils.HOUR_IN_MILLIS
                && !TextUtils.isEmpty(pkgName)) {
            // From Android O, without usage-stats access the junk engine is used instead, and only
            // with storage permission; otherwise nothing is scanned or saved.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && !SysCacheUtils.hasUsageStatsPermission(HostHelper.getAppContext())) {
                if (hasStoragePermission()) {
                    IJunkEngineWrapper mIJunkEngineWrapper = JunkEngineWrapperProxy
                            .createNewEngine();
                    if (mIJunkEngineWrapper != null) {
                        mIJunkEngineWrapper
                                .setObserver(new JunkEventCallback(this));
                        mIJunkEngineWrapper.setupFileCloudEnable(false);
                        mIJunkEngineWrapper.startScanCache(pkgName, true);
                    }
                }
            } else {
                // SysCacheUtils takes a list, so the single package is wrapped in one, and
                // CacheSizeCallback receives the size.
                ArrayList<String> inputList = new ArrayList<String>();
                inputList.add(pkgName);
                SysCacheUtils.getPackageCache(inputList, HostHelper.getAppContext(),
                        new CacheSizeCallback(this));
            }
        }
    }

    /**
     * Only message type 28 with a JunkEngineWrapperUpdateInfo payload is handled; its mScanSize is
     * saved unscaled, unlike the 0.4 factor applied in CacheSizeCallback.
     */
    void handleEngineMessage(int msgType, Object obj) {
        switch (msgType) {
            case 28:
                if (obj instanceof JunkEngineWrapperUpdateInfo) {
                    JunkEngineWrapperUpdateInfo mJunkEngineWrapperUpdateInfo = (JunkEngineWrapperUpdateInfo) obj;
                    saveScanResult(sortOrder, mJunkEngineWrapperUpdateInfo.mScanSize);
                    refresh();
                    if (null != listener) {
                        listener.onActionDone();
                    }
                    onScanFinished();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Final, so both scan paths share one completion step; it does nothing when no listener is
     * set.
     */
    final void onScanFinished() {
        if (null != listener) {
            listener.onActionDone();
        }
    }

    /**
     * Read permission is checked only from Jelly Bean on, write permission on every version, and
     * both checks must pass.
     */
    private boolean hasStoragePermission() {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN
                || ActivityCompat.checkSelfPermission(HostHelper.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
                && ActivityCompat.checkSelfPermission(HostHelper.getAppContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 返回上次扫描保存的缓存大小
     */
    public long getLastScanCache(int rsId) {
        // Returns the saved size for id 104, 107 or 103; other ids and keys never saved give 0.
        long lastScanCache = 0;
        switch (rsId) {
            case 104:
                lastScanCache = ServiceConfigManager.getInstance()
                        .getLongValue("key_qq_last_scanning_cache",
                                0);
                break;
            case 107:
                lastScanCache = ServiceConfigManager.getInstance()
                        .getLongValue(
                                "key_wechat_last_scanning_cache",
                                0);
                break;
            case 103:
                lastScanCache = ServiceConfigManager.getInstance().getLongValue(
                        "key_short_video_last_scanning_cache",
                        0);
                break;
            default:
                break;
        }
        return lastScanCache;
    }

    /**
     * 保存上次扫描的缓存和扫描时间
     */
    void saveScanResult(int rsId, long cacheSize) {
        // Writes the current time and the size together, so the time read by startCacheScan's
        // interval check advances with each saved result; unknown ids change nothing.
        switch (rsId) {
            case 104:
                ServiceConfigManager.getInstance().setLongValue(
                        "key_qq_last_scanning_time",
                        System.currentTimeMillis());
                ServiceConfigManager.getInstance().setLongValue(
                        "key_qq_last_scanning_cache",
                        cacheSize);
                break;
            case 107:
                ServiceConfigManager
                        .getInstance()
                        .setLongValue(
                                "key_wechat_last_scanning_time",
                                System.currentTimeMillis());
                ServiceConfigManager
                        .getInstance()
                        .setLongValue(
                                "key_wechat_last_scanning_cache",
                                cacheSize);
                break;
            case 103:
                ServiceConfigManager
                        .getInstance()
                        .setLongValue(
                                "key_short_video_last_scanning_time",
                                System.currentTimeMillis());
                ServiceConfigManager
                        .getInstance()
                        .setLongValue(
                                "key_short_video_last_scanning_cache",
                                cacheSize);
                break;
            default:
                break;
        }
    }

}
