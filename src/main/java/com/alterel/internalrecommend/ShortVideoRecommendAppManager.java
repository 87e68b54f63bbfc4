/*
 * Reacts to foreground app switches in the service process. When the user leaves an app listed in
 * cloud config for the launcher, it fires a command with that entry's package and activity, then
 * reports the run. switchApplication filters on the caller's thread and posts a SwitchAppRunnable.
 * That runnable holds the shared switching flag around onAppExit2, so switches arriving while it
 * is set are dropped.
 */
package com.alterel.internalrecommend;

import android.os.Build;
import android.text.TextUtils;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.base.util.system.LauncherUtil;
import com.alterel.hpsharelib.base.util.system.RuntimeCheck;
import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.alterel.util.CMLogUtils;
import com.cm.plugincluster.spec.CommanderManager;
import com.ixvatra.security.newmain.config.ShortVideoConfig;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoRecommendAppManager {

	/**
	 * Lowercased once at class load, so the substring check in isOppoA83Device ignores the case of
	 * Build.MODEL.
	 */
	private static final String deviceModel = Build.MODEL.toLowerCase();

	private static ShortVideoRecommendAppManager instance = null;

	private final Object lock = new Object();
    /**
     * Written by SwitchAppRunnable around onAppExit2 and read under lock by switchApplication,
     * which ignores switches while it is true.
     */
    private volatile boolean switching = false;

    /**
     * Short-video entries are searched first, so a package listed in both lists resolves to its
     * short-video entry.
     */
    private List<ExitAppInfo> shortVideoPackages = new ArrayList<ExitAppInfo>();
    private List<ExitAppInfo> commonAppPackages = new ArrayList<ExitAppInfo>();
    /**
     * Set after the first lookup loads config; the cloud values are not fetched again for the life
     * of the singleton.
     */
    private boolean configLoaded = false;

	private ShortVideoRecommendAppManager() {
	}

	public static synchronized ShortVideoRecommendAppManager getInstance() {
		if (instance == null) {
			synchronized (ShortVideoRecommendAppManager.class) {
				instance = new ShortVideoRecommendAppManager();
			}
		}
		return instance;
	}

	/**
	 * The filters run in order, and each failed one logs its numbered return. Only a change from a
	 * non-empty, different package to a launcher package is handled. For example, old equal to new
	 * exits with return 3.
	 */
	public void switchApplication(final String oldPackageName,
			final String newPackageName) {
		CMLogUtils.i("shortvideo",
				"ShortVideoRecommendAppManager:switchApplication(), " +
				"oldPackageName="+oldPackageName +
				", newPackageName="+newPackageName);

		if (isOppoA83Device()) {
			CMLogUtils.i("shortvideo",
					"ShortVideoRecommendAppManager:switchApplication(), "
							+ "return 1");
			return;
		}

		if (!RuntimeCheck.isServiceProcess()) {
			CMLogUtils.i("shortvideo",
					"ShortVideoRecommendAppManager:switchApplication(), "
							+ "return 2");
			return;
		}

		if (TextUtils.isEmpty(oldPackageName) ||
                TextUtils.equals(oldPackageName, newPackageName)) {
			CMLogUtils.i("shortvideo",
					"ShortVideoRecommendAppManager:switchApplication(), "
							+ "return 3");
			return;
		}

		if (!ShortVideoConfig.isShortVideoExitScanEnabled()) {
			CMLogUtils.i("shortvideo",
					"ShortVideoRecommendAppManager:switchApplication(), "
							+ "return 4");
			return;
		}

        if (isSwitching()) {
            CMLogUtils.i("shortvideo",
                    "ShortVideoRecommendAppManager:switchApplication(), "
                            + "return 5");
            return;
        }
        
        if (!LauncherUtil.isLauncherApp(newPackageName)) {
            CMLogUtils.i("shortvideo",
                    "ShortVideoRecommendAppManager:switchApplication(), "
                            + "return 6");
            return;
        }

        // The lookup, command call and report run on the background thread, not the caller's.
        BackgroundThread.post(new SwitchAppRunnable(this, oldPackageName, newPackageName));
    }

    private boolean isSwitching() {
        boolean ret = false;
        synchronized (lock) {
            ret = switching;
        }
        return ret;
    }

    /**package**/ void setSwitching(boolean flag) {
        synchronized (lock) {
            switching = flag;
        }
    }


    /**package**/ final void onAppExit2(String oldPackageName, String newPackageName) {

        // Packages missing from both lists are ignored. An entry lacking either its package or its
        // activity name is also skipped, before any command runs.
        ExitAppInfo info = findExitAppInfo(oldPackageName);
        if (null == info) {
            CMLogUtils.i("shortvideo",
                    "ShortVideoRecommendAppManager:onAppExit(), " +
                            "return 1");
            return;
        }

        String containPackageName = info.getPackageName();
        String containActivityName = info.getActivityName();

        if (TextUtils.isEmpty(containPackageName) ||
                TextUtils.isEmpty(containActivityName)) {
            CMLogUtils.i("shortvideo",
                    "ShortVideoRecommendAppManager:onAppExit(), " +
                            "return 2");
            return;
        }

        CMLogUtils.i("shortvideo",
                        "ShortVideoRecommendAppManager:onAppExit(), " +
                        "containPackageName="+containPackageName+
                        ", containActivityName="+containActivityName
                        + ", newPkgName=" + newPackageName);

        // Because the lookup matched on equality, containPackageName equals oldPackageName; the
        // destination package is passed along as the third argument.
        CommanderManager.invokeCommandExpNull(2310371,
                containPackageName, containActivityName, newPackageName);

        // 报表上报
        new AppOutPopRunTracer().setRunFlag((byte)1)
                .setPackageName(containPackageName)
                .report();
    }
    
    /**
     * An empty cloud value keeps the current list, so a missing key leaves the initial empty list
     * and lookups in it find nothing.
     */
    private void loadConfig() {
        String shortVideoData = CloudConfigDataGetter.getStringValue(9,
                "section_short_video_exit_scan_switch",
                "short_video_exit_scan_pkg_name", "");
        if (!TextUtils.isEmpty(shortVideoData)) {
            shortVideoPackages = ExitAppInfoParser.parse(shortVideoData);
        }
        CMLogUtils.i("shortvideo",
                "mShotVideoPackageList=" + (shortVideoPackages != null ? shortVideoPackages.toString() : "null"));

        String commonAppData = CloudConfigDataGetter.getStringValue(9,
                "section_short_video_exit_scan_switch",
                "common_app_exit_scan_pkg_name", "");
        if (!TextUtils.isEmpty(commonAppData)) {
            commonAppPackages = ExitAppInfoParser.parse(commonAppData);
        }
        CMLogUtils.i("shortvideo",
                "mCommonAppPackageList=" + (commonAppPackages != null ? commonAppPackages.toString() : "null"));
    }

    /**
     * Returns the first entry whose package name equals packageName exactly, or null. packageName
     * must be non-null; switchApplication already rejects null and empty names.
     */
    private ExitAppInfo findExitAppInfo(String packageName) {
        if (!configLoaded) {
            loadConfig();
            configLoaded = true;
        }

        // 查找短视频
        for (ExitAppInfo info : shortVideoPackages) {
            if (packageName.equals(info.getPackageName()))  {
                return info;
            }
        }

        // 查找普通三方图文应用
        for (ExitAppInfo info : commonAppPackages) {
            if (packageName.equals(info.getPackageName()))  {
                return info;
            }
        }

        return null;
    }

	public boolean isOppoA83Device() {
		return deviceModel.contains("oppo a83");
	}

}
