package com.ixvatra.security.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The speed-up dial of the start page. The privacy page only keeps a reference to release it; no
 * layout in this build shows one.
 */
public class SpeedUpWatchView extends View {

    public SpeedUpWatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops whatever the dial still runs.
     */
    public void release() {
        // Clears only a view animation. Calling it again, or with nothing running, changes
        // nothing.
        clearAnimation();
    }
}
