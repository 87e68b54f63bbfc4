package com.alterel.hpsharelib.base.util.io;

import android.os.Environment;

/**
 * Whether the primary "SD card" is only an emulated area on the internal data partition.
 */
public class EmulateSdCardUtils {

    /**
     * True when the primary external storage is emulated on /data, so its figures are those of
     * the data partition and must not be counted a second time.
     */
    public static boolean s_bSdcardDataSame = Environment.isExternalStorageEmulated();
}
