/*
 * Loads the bundled asset "cfg" as UTF-8 INI data through IniResolver and serves lookups from it
 * through a lazily created singleton. The parsed resolver is held behind a SoftReference, so the
 * garbage collector may drop it under memory pressure and the next lookup parses the asset again.
 * Every public lookup is synchronized on the instance and goes through getResolver, which keeps
 * that reparse serialized.
 */
package com.alterel.hpsharelib.base;

import android.content.Context;
import android.content.res.AssetManager;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.security.update.IniResolver;
import com.alterel.hpsharelib.security.update.UpdateManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.util.Collection;

/**
 * 读取程序配置文件cfg
 */
public class ConfigIniReader {
	public static final String	CFG_SECTION_NAME_GLOBAL		= "global";
	public static final String	CFG_KEY_NAME_FLAG			= "flag";
	public static final String	CFG_SECTION_NAME_CM_CN		= "cm_cn";
	public static final String	CFG_KEY_NAME_FLAG_OEM		= "flag_oem";
	public static final String	CFG_KEY_NAME_FLAG_OEM_DISTRIBUTE_CONTROL = "flag_oem_distribute_control";
	public static final String	CFG_KEY_NAME_FNUI			= "fnui";
	public static final String	CFG_KEY_NAME_SHOW_MARKET	= "show_market";
	public static final String	CFG_KEY_NAME_ONETAP_TIMELIMIT		= "one_tap_limit";
	public static final String	CFG_KEY_ALWAYS_SHOW_SPLASH	= "alwaysShowSplash";

	private static final String	ENCODING					= "utf-8";
	/**
	 * Created on the first getInstance call under the class lock, then reused for the life of the
	 * process.
	 */
	private static ConfigIniReader SINGLETON_INSTANCE 		= null;

	/**
	 * 配置信息键值对
	 */
	private SoftReference<IniResolver> mCfgIni				= null;
	
	public static synchronized ConfigIniReader getInstance() {
		if (null == SINGLETON_INSTANCE) {
			SINGLETON_INSTANCE = new ConfigIniReader();
		}
		return SINGLETON_INSTANCE;
	}
	
	private ConfigIniReader() {
	}
	
	/**
	 * Rebuilds the INI text with CRLF line ends, and each value goes back through getValue,
	 * reentering the same lock. A [lib] section holding msver from UpdateManager is always
	 * appended, even when the asset could not be loaded and no other section is written.
	 */
	public synchronized String getContent() {
		StringBuffer sb = new StringBuffer();
		IniResolver resolver = getResolver();
		if (null == resolver) {
			
		} else {
			Collection<String> sections = resolver.getAllSection();
			for (String section : sections) {
				sb.append("[" + section + "]\r\n");
				Collection<String> keys = resolver.getAllKey(section);
				for (String key : keys) {
					String value = getValue(section, key);
					sb.append(key + "=" + value + "\r\n");
				}
			}
		}
		
		// 最后添加lib
		String ver = UpdateManager.getInstance().getDataVersion();
		sb.append("[lib]\r\n");
		sb.append("msver=" + ver + "\r\n");

		return sb.toString();
	}
	
	/**
	 * 获取对应配置项的值
	 */
	public synchronized String getValue(String sectionName, String keyName) {
		IniResolver resolver = getResolver();
		if (null == resolver)
			return null;
		return resolver.getValue(sectionName, keyName);
	}
	
	/**
	 * Returns the cached resolver while the soft reference still holds it. A missing context or
	 * AssetManager returns null without caching, so a later call tries again.
	 */
	private IniResolver getResolver() {
		IniResolver ret = null;
		if (mCfgIni != null) {
			ret = mCfgIni.get();
			if (null != ret) {
				return ret;
			}
		}
		
		final Context context = HostHelper.getAppContext();
		if (null == context) {
			return ret;
		}
		
		final AssetManager am = context.getAssets();
		if (null == am) {
			return ret;
		}
		
		ret = new IniResolver();
		InputStream in = null;
		InputStreamReader isr = null;
		try {
			in = am.open("cfg");
			isr = new InputStreamReader(in, ENCODING);
			// A false load result returns null before caching, so the next call reparses. An
			// exception instead is printed, and the resolver as filled so far is still cached
			// below.
			boolean isSuc = ret.load(isr);
			if (!isSuc) {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != isr) {
				try {
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		mCfgIni = new SoftReference<IniResolver>(ret);
		
		return ret;
	}
	
	/**
	 * 获取段名为sectionName的所有key；配置不可用时返回null
	 */
	public final synchronized Collection<String> getAllKey(String sectionName) {

		IniResolver resolver = getResolver();
		if (null == resolver)
			return null;
		
		return resolver.getAllKey(sectionName);
	}

}
