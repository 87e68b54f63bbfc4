package com.alterel.internalapp.ad.control;

import android.content.Context;

/**
 * Stand-in for the in-house ad control: nothing is blocked, since no ad comes in between.
 */
public class InternalAdControl {

    public static boolean isBlocked(Context context) {
        return false;
    }
}
