package com.alterel.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Arc that would show a percentage; it draws nothing in this build. Its AnimatorListener type is
 * what the home page keeps for the arc's animation.
 */
public class PercentArcView extends View {

    /**
     * Listener of the arc's animation.
     */
    public interface AnimatorListener {
    }

    /**
     * Both constructors only pass through to View; the layout inflater uses the one taking an
     * AttributeSet.
     */
    public PercentArcView(Context context) {
        super(context);
    }

    public PercentArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
