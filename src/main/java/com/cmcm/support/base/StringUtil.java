/*
 * Tells null and zero-length strings apart from all others.
 */
package com.cmcm.support.base;

/**
 * String helpers.
 */
public class StringUtil {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
