package com.alterel.ui.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Content layout of the home header, which the home page scales about a pivot as the header
 * stretches.
 */
public class MainPageAutoScaleLayout extends RelativeLayout {

    public MainPageAutoScaleLayout(Context context) {
        super(context);
    }

    public MainPageAutoScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
