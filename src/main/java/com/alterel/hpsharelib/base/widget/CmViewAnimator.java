package com.alterel.hpsharelib.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/**
 * Switches between the faces of a home entry (child 1 is its idle face).
 */
public class CmViewAnimator extends ViewAnimator {

    /**
     * Adds no behaviour to ViewAnimator. The displayed child index picks the face.
     */
    public CmViewAnimator(Context context) {
        super(context);
    }

    public CmViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
