package com.alterel.hpsharelib.base.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A plain labelled entry: this build draws no red dot on it.
 */
public class RedDotTextView extends TextView {

    /**
     * Behaves as a plain TextView. Both constructors only pass their arguments through.
     */
    public RedDotTextView(Context context) {
        super(context);
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * There is no dot to take away, so the entry looks the same either way.
     */
    public void setNormal(boolean normal) {
    }
}
