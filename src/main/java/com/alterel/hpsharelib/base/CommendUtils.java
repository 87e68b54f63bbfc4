/*
 * Static helpers for device, locale and package checks, plus a channel id lookup. The lookup
 * layers a static cache, a stored config value and the first line of the bundled asset "cn".
 * getChannelId is the only method with shared state: the static channelId field, written only by
 * getChannelId under the class lock, and the appChannelId config entry.
 */
package com.alterel.hpsharelib.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.utils.io.IOUtils;
import com.cm.plugincluster.alterel.base.util.system.LanguageCountry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CommendUtils {
	private static final String	APPCHANNELID					= "appChannelId";
	private static int			channelId						= 0;
	
	public static boolean isAndroidM() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}
	
	public static boolean checkIsFinishing(Context context){
		return context != null && context instanceof Activity && ((Activity)context).isFinishing();
	}
	
	public static boolean isXiaomiPreInstalledChannel() {
		return 100008 == HostHelper.getChannel() || 2010000010 == HostHelper.getChannel();
	}
	
	public static float getScreenDensity(Context context){
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.density ;
	}
	
	/**
	 * A cached id of 0, 200001, 200013 or 100009 triggers a reread of the stored value. A stored
	 * id of 0, 100000, 200000 or 1 to 5 triggers a read of the asset. If the asset yields nothing,
	 * the stored id is returned without being cached.
	 */
	public static synchronized int getChannelId() {
		int id = channelId;
		if (0 == id || 200001 == id || 200013 == id || 100009 == id ) {
			id = ServiceConfigManager.getInstance().getIntValue(APPCHANNELID, 0);
			if (0 == id || 100000 == id || 200000 == id || ( id >= 1 && id <= 5 ) ){
				{
					final String channelIdText = readAssetsFileLineString("cn");
					if (!TextUtils.isEmpty(channelIdText)) {
						// Integer.valueOf throws NumberFormatException if the trimmed line is not
						// a number. Example: cache 0, stored 3, asset line "200013" stores and
						// returns 200013. The next call sees 200013 in the first list and rereads
						// the store. The stored 200013 is outside the second list, so it is
						// cached.
						CommendUtils.channelId = Integer.valueOf(channelIdText);
						id = CommendUtils.channelId;
						ServiceConfigManager.getInstance().setIntValue(APPCHANNELID, id);
					}
				}
			} else {
				CommendUtils.channelId = id;
			}
		}
		return id;		
	}
	
	public static String getAndroidID(Context context){
		String androidId = "";
		try {			
			androidId = Settings.Secure.getString(
					context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
		}
		return androidId;
	}
	
	/**
	 * 取得设备型号,如 M9
	 * @param systemProperty 优先取值的属性名字
	 * @return  如 M9
	 */
	public static String getDeviceModel(String systemProperty, String defValue) {

		// Resolution order is the named system property, then Build.MODEL, then defValue; an empty
		// string at any stage falls through to the next.
		String model = SystemProperties.get(systemProperty);
		
		if (TextUtils.isEmpty(model)) {
			model = android.os.Build.MODEL;
		}
        
		if(TextUtils.isEmpty(model)){
			model = defValue;
		}
		
		return model;
	}
	
	public static boolean isZH_CN() {
		boolean ret = false;
		Context context = HostHelper.getAppContext().getApplicationContext();
		LanguageCountry lc = getLanguageSelected(context);
		if (lc != null
				&& LanguageCountry.LANGUAGE_OPTION_ZH.equals(lc
						.getLanguage())
				&& LanguageCountry.COUNTRY_OPTION_CN.equals(lc
						.getCountry())) {
			ret = true;
		}
		return ret;
	}
	
	public static LanguageCountry getLanguageSelected(Context context) {
		String language = context.getResources().getConfiguration().locale
				.getLanguage();
		String country = context.getResources().getConfiguration().locale
				.getCountry();
		return new LanguageCountry(language, country);
	}
	
	public static boolean isUserApp(ApplicationInfo info) {
		// An app counts as a user app only when neither the system flag nor the updated-system
		// flag is set; a null info gives false.
		int mask = ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
		return info != null && (info.flags & mask) == 0;
	}
	
	public static int bytesToMB(final long bytes) {
		// Divides in float and rounds half up. For example, 1572864 bytes is 1.5 MB and returns 2,
		// while 524287 bytes rounds to 0.
		float factor = 1024 * 1024;
		float sizeOfMB = bytes / factor;
		return Math.round(sizeOfMB);
	}
	
	/**
	 * Returns the trimmed first line of the asset, or null when there is no context, the file is
	 * empty or an IOException occurs. The readers are closed in reverse order of creation in
	 * finally.
	 */
	private static String readAssetsFileLineString(String fileName) {
		String ret = null;
		Context context = HostHelper.getAppContext();
		if (null == context) {
			return ret;
		}
		
		AssetManager am = context.getAssets();
		InputStream in = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			in = am.open(fileName);
			if (null == in) {
				return ret;
			}
			isr = new InputStreamReader(in);
			br = new BufferedReader(isr);
			ret = br.readLine();
			if (null != ret) {
				ret = ret.trim();
			}
			
		} catch (IOException e) {
			System.err.println("Commons.readAssetsFileLineString :" + fileName
					+ "错误");
		}finally {
			IOUtils.closeSilently(br);
			IOUtils.closeSilently(isr);
			IOUtils.closeSilently(in);
		}
		return ret;
	}
}
