package com.alterel.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Counts taps that come less than {@link MultipleClickUtils#EGGS_CLICK_INTERVAL} apart and calls
 * its listener on the fifth; a slower tap starts a new series.
 */
class EggsClickListener implements View.OnClickListener {
    final MultipleClickUtils.OnMultipleClickListener listener;
    private int count;
    private long lastClickTime;

    EggsClickListener(MultipleClickUtils.OnMultipleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // uptimeMillis does not follow wall-clock changes, so setting the clock cannot break a
        // series.
        long now = SystemClock.uptimeMillis();
        // A gap of 500 ms or more restarts at 1. For example, taps at 0, 300 and 900 ms give
        // counts 1, 2, 1.
        count = (count > 0 && now - lastClickTime < MultipleClickUtils.EGGS_CLICK_INTERVAL) ? count + 1 : 1;
        lastClickTime = now;
        if (count >= MultipleClickUtils.EGGS_CLICK_COUNT) {
            // Reset before the callback, so the next tap starts a fresh series.
            count = 0;
            listener.onMultipleClick(v, MultipleClickUtils.EGGS_CLICK_COUNT);
        }
    }
}
