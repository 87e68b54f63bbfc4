package com.alterel.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Arc that shows a percentage; its animation tells an AnimatorListener.
 */
public class PercentArcView extends View {

    /**
     * Listener of the arc's animation.
     */
    public interface AnimatorListener {
    }

    public PercentArcView(Context context) {
        super(context);
    }

    public PercentArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
