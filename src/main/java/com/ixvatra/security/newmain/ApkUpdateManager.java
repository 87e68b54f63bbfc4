/*
 * Keeps the app's APK up to date. startUpdate stores the newest version from one ini, returns
 * early when external storage is not mounted or the file already exists, and otherwise posts an
 * ApkDownloadRunnable after a random delay. The file name is built from the stored newest version,
 * so the version must be saved before any name or path is computed. apkUri and downloadListener
 * are shared with ApkDownloadRunnable and ApkDownloadListener. On success the listener deletes the
 * previously recorded file, and hasNewerApk and installApk then check for and open the finished
 * file.
 */
package com.ixvatra.security.newmain;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.base.util.system.ComponentUtils;
import com.alterel.hpsharelib.base.util.system.VersionUtils;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.security.update.IniResolver;
import com.alterel.ui.app.provider.DownloadManager;
import com.cm.plugincluster.common.interfaces.downloader.DownLoadListener;
import com.ixvatra.security.update.UpdateConfig;
import com.ixvatra.security.update.UpdateDownloader;

import java.io.File;

/**
 * 用於apk自動更新和下載管理
 * 
 * 
 */
public final class ApkUpdateManager {
	private static ApkUpdateManager instance = null;
	Context context = null;
	/**
	 * Uri of the download started by ApkDownloadRunnable; it stays null until a download starts,
	 * and ApkDownloadListener compares events against it.
	 */
	Uri apkUri = null;
	
	/**
	 * One listener per manager. It is registered by ApkDownloadRunnable and removed by itself on
	 * success or failure, or by the runnable when the start throws.
	 */
	final DownLoadListener downloadListener = new ApkDownloadListener(this);

	private ApkUpdateManager(Context context) {
		this.context = context;
	}

	/**
	 * Double-checked locking builds the instance once, keeping the application context rather than
	 * the caller's. Later calls ignore their argument and return the first instance.
	 */
	public static ApkUpdateManager getInstance(Context context) {
		if (instance == null) {
			synchronized (ApkUpdateManager.class) {
				if (instance == null) {
					instance = new ApkUpdateManager(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	public void startUpdate(IniResolver iniVersion, IniResolver iniUpdate) {
		// Runs before the early returns, so the newest version is stored even when no download
		// follows; getApkFileName reads it.
		saveVersionFromIni(iniVersion);
		if (!isStorageMounted()) {
			return;
		}
		// The file name contains the newest version, so an existing file means this version is
		// already on disk. For example, a stored version 6.1.0 with alterel_cn_6.1.0.apk present
		// returns here.
		if (isApkDownloaded()) {
			return;
		}
		String savePath = UpdateDownloader.getSavePath(iniUpdate, "alterel.apk", UpdateConfig.getInstance().getVersionName());
		UpdateDownloader.DownloadRequest request = new UpdateDownloader.DownloadRequest();
		request.resolve(iniUpdate, savePath);
		// Filled by resolve; this one value is both the key for the state lookup below and the
		// path given to ApkDownloadRunnable.
		String url = request.url;
		log("path = " + url);
		// A download is only scheduled when the manager reports the unknown state for this URL. Any
		// other state means the URL is already known and is left alone.
		if (DownloadManager.getInstance().getDownloadState(context, url).getState() == DownloadManager.STATE_UNKNOWN) {
			// The delay is between 0 and 1 hour. For example, Math.random() = 0.25 gives 900000
			// ms.
			//随机时间不要超过一个小时.
			BackgroundThread.postDelayed(new ApkDownloadRunnable(this, url), randomDelayMillis());
		}
	}
	
	public void log(String log) {
	}
	
	/**
	 * Stores the version value read under version and alterel.apk as the newest version, and
	 * resets the main update card interval count to 0.
	 */
	private void saveVersionFromIni(IniResolver iniVersion) {
		String apkName = "alterel.apk";
		String newVersion = iniVersion.getValue("version",apkName);
		ServiceConfigManager.getInstanse(context).setNewestApkVersion(newVersion);
		ServiceConfigManager.getInstanse(context).setMainUpdateCardInvervalCount(0);
	}
	
	private long randomDelayMillis() {
		return (long)(Math.random() * DateUtils.HOUR_IN_MILLIS);
	}

	public boolean isStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * For example, newest version "6.1.0" gives "alterel_cn_6.1.0.apk". An unset version still
	 * yields a name.
	 */
	public String getApkFileName() {
		StringBuilder builder = new StringBuilder();
		builder.append("alterel_cn").append("_")
				.append(ServiceConfigManager.getInstanse(context).getNewestApkVersion()).append(".apk");
		return builder.toString();
	}

	/**
	 * 是否有可用的新版本适用于当前APP更新
	 * 
	 * @return true:有新版本并且此文件已经下载好；false：没有新的版本或新的版本还没有下载好
	 */
	public boolean hasNewerApk() {
		String appVersion = UpdateConfig.getInstance().getVersionName();
		// Both parts must hold: compare must return a positive value for the stored version
		// against the running one, and the file must exist. An equal version gives false.
		return VersionUtils.compare(ServiceConfigManager.getInstanse(context).getNewestApkVersion(), appVersion) > 0 && isApkDownloaded();
	}

	public boolean isApkDownloaded() {
		// getApkFilePath may return null. new File(null) then throws inside fileExists, which
		// returns false.
		return fileExists(getApkFilePath());
	}
	
	/**
	 * Any exception, such as a null path or a SecurityException from exists, gives false instead
	 * of propagating.
	 */
	public static boolean fileExists(String path) {
		boolean result = false;
		try {
			if (new File(path).exists()) {
				result = true;
			}
		} catch (Exception e) {
		}
		return result;
	}

	public String getApkFilePath() {

		File downloadDir = context
				.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		String filePath = null;
		// The path stays null when the external Downloads directory is unavailable or missing, so
		// callers must accept null.
		if (downloadDir != null && downloadDir.exists()) {
			filePath = downloadDir.getPath() + File.separator + getApkFileName();
		}

		return filePath;
	}

	/**
	 * Returns false when there is no path or when anything throws; otherwise returns
	 * ComponentUtils.startActivity's result. FLAG_ACTIVITY_NEW_TASK is needed because the stored
	 * context is the application context, not an activity.
	 */
	public boolean installApk() {
		boolean result = false;
		try {
			String apkFilePath = getApkFilePath();
			if (!TextUtils.isEmpty(apkFilePath)) {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					Uri
					        uriForFile = FileProvider
					        .getUriForFile(HostHelper.getAppContext(), HostHelper.getPackageName() + ".TTFileProvider", new File(apkFilePath));
					intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				} else {
					intent.setDataAndType(Uri.fromFile(new File(apkFilePath)),
					        "application/vnd.android.package-archive");
				}
				result = ComponentUtils.startActivity(context, intent);
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Called after a successful download. It deletes the file whose name was recorded last time,
	 * then records the current name. For example, recorded alterel_cn_6.0.5.apk with current
	 * version 6.1.0 deletes the 6.0.5 file and records the 6.1.0 name. Returns true only if a file
	 * existed and was deleted.
	 */
	public boolean deleteLastDownloadedApk() {
		boolean result = false;
		String lastDownloadFileName = ServiceConfigManager.getInstanse(context).getLastDownloadAPKName();
		if (!TextUtils.isEmpty(lastDownloadFileName)) {
			File downloadDir = context
					.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
			String filePath = null;
			if (downloadDir != null && downloadDir.exists()) {
				filePath = downloadDir.getPath() + File.separator + lastDownloadFileName;
				if (fileExists(filePath)) {
					File file = new File(filePath);
					result = file.delete();
				}
			}
		}
		// Runs whether or not anything was deleted, so the next successful download removes this
		// file.
		ServiceConfigManager.getInstanse(context).setLastDownloadAPKName(getApkFileName());
		return result;
	}
}
