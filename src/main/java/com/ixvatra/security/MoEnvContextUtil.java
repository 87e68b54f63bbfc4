/*
 * Static holder for the application context and two flags, plus helpers for package name, version
 * and an external storage path. init or initContex must run before getContext or the no-argument
 * getPkgName, which throw otherwise. CrashProcessApp calls init with the dialog flag false.
 */
package com.ixvatra.security;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import java.io.File;

public class MoEnvContextUtil {
	private static Context sContext = null;
	public static boolean DEBUG = false;
	/**
	 * Computed once at class load; true when the sysfs entry for a second CPU core is a directory.
	 */
	public static boolean bIsMultiProc = IsMultiProcessor();
	static boolean isSupportNetConnectDialog = false;
	static File apkCacheFile;
	static String  sdCardExternalPath;
	
	public static void initContex( Context ctx ){
		sContext = ctx;
	}
	/**
	 * Same as initContex but also stores the dialog flag that isAllowAccessNetwork inverts.
	 */
	public static void init( Context ctx , boolean bIsSupportNetDialog) {
		sContext = ctx;
		isSupportNetConnectDialog = bIsSupportNetDialog;
	}
	
	public static void initExternalPath(String sdCardPath )
	{
		sdCardExternalPath = sdCardPath;
	}

	public static Context getContext() {
		if (sContext == null)
			throw new RuntimeException("app not inited env ctx!");

		return sContext;
	}

	/**
	 * The package comes from a ComponentName built from ctx and its own class.
	 */
	public static String getPkgName( Context ctx) {
		ComponentName comp = new ComponentName( ctx, ctx.getClass() );
		return comp.getPackageName();
	}

	public static String getPkgName() {
		if (sContext == null)
			throw new RuntimeException("app not inited env ctx!");

		ComponentName comp = new ComponentName( sContext, sContext.getClass() );
		return comp.getPackageName();
	}

	/**
	 * Returns the name with the code in brackets, e.g. "1.2(120)", or null on any failure.
	 */
	public static String getVersionName(Context ctx) {
		ComponentName comp = new ComponentName( ctx, ctx.getClass() );
		String versionName = null;
		try {
			PackageInfo info = ctx.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
			versionName = info.versionName + "(" + info.versionCode + ")";
		} catch (Exception e) {
		}
		return versionName;
	}

	/**
	 * Returns -1 when the package info cannot be read.
	 */
	public static int getVersionCode(Context ctx) {
		ComponentName comp = new ComponentName(ctx, ctx.getClass());
		int versionCode = -1;
		try {
			PackageInfo info = ctx.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (Exception e) {
		}
		return versionCode;

	}

	/**
	 * Prefers the app's external files directory when it exists; otherwise it uses
	 * sdCardExternalPath under the external storage root, then creates the directory. apkCacheFile
	 * is static, so if the lookup throws, any earlier value is used.
	 */
	public static String getExternalStorageDirectoryx() {
		String extStorePath = null;
		
		try {
			apkCacheFile = sContext.getExternalFilesDir(null);
		} catch (NullPointerException e) {
			// Do nothing.
		} catch (SecurityException e) {
			// Do nothing.
		} catch (ArrayIndexOutOfBoundsException e) {
			// Do nothing.
		}

		if (null != apkCacheFile
				&& apkCacheFile.exists()) {
			extStorePath = apkCacheFile.getAbsolutePath();
		}
		
        try {
        	if (extStorePath == null && null != Environment.getExternalStorageDirectory()) {
            	extStorePath = new File(Environment.getExternalStorageDirectory(),sdCardExternalPath).getAbsolutePath();
        	}
            (new File(extStorePath + "/")).mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
		return extStorePath;

	}

	private static boolean IsMultiProcessor() {
		return new File("/sys/devices/system/cpu/cpu1").isDirectory();
	}

    public static boolean isAllowAccessNetwork() {
        // True unless init was given true for the network dialog flag.
        return !isSupportNetConnectDialog;
    }
	
}
