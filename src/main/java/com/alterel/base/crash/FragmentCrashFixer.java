package com.alterel.base.crash;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

/**
 * Runs an activity's pending fragment transactions at once, so a page swap that follows starts
 * from a settled fragment state; a failure there is logged, not thrown.
 */
public class FragmentCrashFixer {

    public static void fix(FragmentActivity activity) {
        try {
            // This call can throw, e.g. when it is made inside another transaction. The catch
            // keeps that from reaching the caller.
            activity.getSupportFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            Log.w("FragmentCrashFixer", "pending fragment transactions failed", e);
        }
    }
}
