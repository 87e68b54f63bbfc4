/*
 * Dismisses the activity's menu popup when a touch lands outside the touched view, and then
 * reports the event consumed; other touches pass through.
 */
package com.alterel.weather.sdk.news;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dismisses the news browser's menu on a touch outside it.
 */
class TouchListener implements View.OnTouchListener {

    private final NewsWebActivity activity;

    TouchListener(NewsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // A touch counts as outside on ACTION_OUTSIDE, or on a down whose point is off the view's
        // bounds; for example, x = -3 on a down counts.
        boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE
                || (event.getAction() == MotionEvent.ACTION_DOWN
                && (x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()));
        if (outside && activity.menuPopup != null) {
            activity.menuPopup.dismiss();
            return true;
        }
        return false;
    }
}
