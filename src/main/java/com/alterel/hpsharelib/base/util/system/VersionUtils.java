package com.alterel.hpsharelib.base.util.system;

import android.text.TextUtils;

/**
 * Compares dotted version names such as "6.1.0".
 */
public class VersionUtils {

    /**
     * Greater than 0 when a is newer than b, 0 when they are equal, less than 0 when a is older.
     * Parts compare as numbers ("1.10" is newer than "1.9"); a missing or non-numeric part counts
     * as 0, and a null or empty version is older than any other.
     */
    public static int compare(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            // Gives 0 when both are empty, 1 when only b is empty, and -1 when only a is empty.
            return (TextUtils.isEmpty(a) ? 0 : 1) - (TextUtils.isEmpty(b) ? 0 : 1);
        }
        // split takes a regex, so the dot must be escaped.
        String[] left = a.trim().split("\\.");
        String[] right = b.trim().split("\\.");
        // The shorter version is padded with 0, so "1.2" equals "1.2.0".
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long x = i < left.length ? parsePart(left[i]) : 0;
            long y = i < right.length ? parsePart(right[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long parsePart(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            // A part like "1a", or the empty part in "1..2", counts as 0.
            return 0;
        }
    }
}
