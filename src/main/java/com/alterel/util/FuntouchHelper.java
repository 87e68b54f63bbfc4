/*
 * Detects vivo devices and Funtouch OS builds from Build.MANUFACTURER and vivo system properties.
 * Each version check first requires the Funtouch OS name.
 */
package com.alterel.util;

import android.os.Build;
import android.os.SystemProperties;

public class FuntouchHelper {
	public static boolean isVivo() {
		String manufacturer = Build.MANUFACTURER;
		if (manufacturer != null && manufacturer.equalsIgnoreCase("vivo")) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isFuntouch() {
		// A missing property reads as "unknown", so it gives false.
		String vivo_os_name = SystemProperties.get("ro.vivo.os.name", "unknown");
		if (vivo_os_name.equalsIgnoreCase("Funtouch")) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isFuntouch_25() {
		if (isFuntouch()) {
			// All three properties must equal their values exactly, with case counting. Any
			// missing property reads as "unknown" and fails.
			if (SystemProperties.get("ro.vivo.os.version", "unknown").equals("2.5") &&
					SystemProperties.get("ro.vivo.rom", "unknown").equals("rom_2.5") &&
					SystemProperties.get("ro.vivo.rom.version", "unknown").equals("rom_2.5")) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public static boolean isFuntouch_2_5_1() {
		// The display id is compared ignoring case.
		String versionID = SystemProperties.get("ro.vivo.os.build.display.id", "unknown");
		if (isFuntouch() && versionID.equalsIgnoreCase("funtouch os_2.5.1")) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isFuntouch_1_2() {
		String versionID = SystemProperties.get("ro.vivo.os.build.display.id", "unknown");
		if (isFuntouch() && versionID.equalsIgnoreCase("funtouch os_1.2")) {
			return true;
		} else {
			return false;
		}
	}
}
