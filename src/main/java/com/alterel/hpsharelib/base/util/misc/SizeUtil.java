package com.alterel.hpsharelib.base.util.misc;

import java.util.Locale;

/**
 * Byte sizes as the screens show them.
 */
public class SizeUtil {

    /**
     * Binary units: 1 MB is 1,048,576 bytes.
     */
    private static final long KB = 1024L;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    /**
     * Whole megabytes, rounded down: "123MB".
     */
    public static String formatSize2MBForInt(long size) {
        // Integer division rounds down. 1,572,864 bytes (1.5 MB) gives "1MB", and anything below 1
        // MB gives "0MB".
        return (size / MB) + "MB";
    }

    public static float formatSizeMB(long size) {
        return size / (float) MB;
    }

    /**
     * One decimal in the largest unit that fits: "512.0KB", "12.3MB", "1.2GB"; below 1 KB in bytes.
     */
    public static String formatSize2(long size) {
        // Locale.US keeps the decimal point a dot whatever the device locale.
        if (size >= GB) {
            return String.format(Locale.US, "%.1fGB", size / (double) GB);
        } else if (size >= MB) {
            return String.format(Locale.US, "%.1fMB", size / (double) MB);
        } else if (size >= KB) {
            return String.format(Locale.US, "%.1fKB", size / (double) KB);
        }
        return size + "B";
    }

    /**
     * The junk header's short form: "1.2GB" from 1 GB on, else whole megabytes ("200MB"), or whole
     * kilobytes below 1 MB.
     */
    public static String formatSizeForJunkHeader(long size) {
        if (size >= GB) {
            return String.format(Locale.US, "%.1fGB", size / (double) GB);
        } else if (size >= MB) {
            return (size / MB) + "MB";
        }
        // Below 1 KB this gives "0KB". For example, 1536 bytes gives "1KB".
        return (size / KB) + "KB";
    }
}
