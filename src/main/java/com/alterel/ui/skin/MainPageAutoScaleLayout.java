package com.alterel.ui.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Content layout of the home header, which the home page scales about a pivot as the header
 * stretches.
 */
public class MainPageAutoScaleLayout extends RelativeLayout {

    /**
     * Kept as fractions so applyPivot can turn them into pixels again after a resize. Both start
     * at 0, the top-left corner.
     */
    private float pivotXFraction;
    private float pivotYFraction;

    public MainPageAutoScaleLayout(Context context) {
        super(context);
    }

    public MainPageAutoScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scales the content by the factor about a pivot given as fractions of the width and height
     * (0.5, 0 is the top centre); the pivot follows later size changes.
     */
    public void setScale(float pivotX, float pivotY, float scale) {
        pivotXFraction = pivotX;
        pivotYFraction = pivotY;
        setScaleX(scale);
        setScaleY(scale);
        // Before the first layout the size is 0, so the pivot stays 0 until onSizeChanged applies
        // it again.
        applyPivot();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyPivot();
    }

    private void applyPivot() {
        // For example, a width of 1080 and a fraction of 0.5 give a pivot of 540 px.
        setPivotX(getWidth() * pivotXFraction);
        setPivotY(getHeight() * pivotYFraction);
    }
}
