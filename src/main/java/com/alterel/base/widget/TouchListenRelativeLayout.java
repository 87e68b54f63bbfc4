package com.alterel.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The main screen's root layout, which its splash and guide overlays are added to.
 */
public class TouchListenRelativeLayout extends RelativeLayout {

    /**
     * The one constructor is the one the layout inflater calls.
     */
    public TouchListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
