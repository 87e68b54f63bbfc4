/*
 * Holds shared notification constants and two static helpers: one computes a notification
 * timestamp aligned to a UTC day boundary, and one deletes a file tree recursively.
 */
package com.alterel.base.util.system;

import android.os.Build;

import java.io.File;

public class NotificationUtil {
	public static final int FUNCTION_FROM_NOTIFICATION = 0;
	public static final int FUNCTION_FROM_FLOAT = 1;
	public static final String APP_ICONS = "app_icons";
	public static final String FUNCTION_ICONS = "function_icons";
	public static final String MEMORY_USAGE_PERCENT = "memory_usage_percent";
	public static final String FLOW_LEFT_PERCENT = "flow_left_percent";
	public static final String SHOW_NOTIFICATION_GUIDE_COUNTRY = "show_notification_guide_country";
	public static final String SHOW_NOTIFICATION_REPLACE_COUNTRY = "show_notification_replace_country";
	public static final String DOT_PNG = ".png";
	public static final String DOLLAR = "$";
	public static final String EMPTY = "";
	public static final String COMMA = ",";
	/**
	 * This is not final, so any caller that changes it also shifts the result of
	 * getNotificationWhen(true).
	 */
	public static long MAX_POST_TIME = 30;
	/**
	 * 30 * 60 * 1000 ms, which is 30 minutes.
	 */
	public static final long UPDATE_COMMON_APP_INTERVAL = 30 * 60 * 1000;
	public static final String SINGLE_QUOTE = "'";
	
	/**
	 * Integer-divides the current time by 86,400,000 ms to get whole UTC days, then scales back to
	 * a day boundary.
	 */
	public static long getNotificationWhen(boolean takeCareAPI){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			long initTime = System.currentTimeMillis();
			// Example: if the current time is 20000.5 days since the epoch, this returns (20000 -
			// 30) * 86,400,000, the start of the UTC day 30 days earlier.
			if(takeCareAPI){
				return (initTime / (24 * 60 * 60 * 1000) - MAX_POST_TIME)
						* 24 * 60 * 60 * 1000;
			} else {
				// In the same example this returns 20001 * 86,400,000, the start of the next UTC
				// day, so the value is always in the future.
				return (initTime / (24 * 60 * 60 * 1000) + 1) * 24 * 60 * 60 * 1000;
			}
		} else {
			// Below API 14 a fixed constant is used instead of a time derived from the clock.
			return 10000000;
		}
	}
	
	/**
	 * Deletes depth-first. Each child is removed before its parent, because a directory can only
	 * be deleted once it is empty.
	 */
	public static void deleteDirectory(File file) {
        try {
            if (file == null || !file.exists()) {
                return;
            }

            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] children = file.listFiles();
                for (int i = 0; i < children.length; i++) {
                    deleteDirectory(children[i]);
                }
                file.delete();
            }
        } catch (Exception e) {
            // Failures are printed and not thrown, so the method can return with only part of the
            // tree removed.
            e.printStackTrace();
        }
    }
}
