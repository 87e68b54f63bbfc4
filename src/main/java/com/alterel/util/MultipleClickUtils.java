package com.alterel.util;

import android.view.View;

/**
 * Hidden "egg" taps: a view reports when it is tapped several times in quick succession.
 */
public class MultipleClickUtils {

    /** Taps needed to fire the listener. */
    static final int EGGS_CLICK_COUNT = 5;
    /** Longest gap between two taps of one series, in milliseconds. */
    static final long EGGS_CLICK_INTERVAL = 500;

    public interface OnMultipleClickListener {
        /**
         * When called through eggsClick, count is always EGGS_CLICK_COUNT.
         */
        void onMultipleClick(View v, int count);
    }

    /**
     * Replaces the view's click listener with one that counts quick taps and calls the listener
     * on the fifth, then starts counting again.
     */
    public static void eggsClick(View view, OnMultipleClickListener listener) {
        // This replaces any earlier click listener. Setting another listener later stops the
        // counting.
        view.setOnClickListener(new EggsClickListener(listener));
    }
}
