package com.ixvatra.security.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The home header's button row. It keeps a fixed height, which with the title bar makes the
 * header's smallest height; the header tells it when it scrolls and when a tip banner shows.
 */
public class MainBtnRelativeLayout extends RelativeLayout {

    /**
     * Both constructors only pass through. The fixed height comes from the layout, not from code.
     */
    public MainBtnRelativeLayout(Context context) {
        super(context);
    }

    public MainBtnRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The row stays where it is while the header scrolls.
     */
    public void onHeaderScrolled() {
    }

    /**
     * The row stays where it is when a tip banner slides in above it.
     */
    public void onTipsShown() {
    }
}
