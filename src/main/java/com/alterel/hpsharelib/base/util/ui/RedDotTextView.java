package com.alterel.hpsharelib.base.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A labelled entry that can carry a red dot; setNormal(true) takes the dot away.
 */
public class RedDotTextView extends TextView {

    private boolean normal = true;

    public RedDotTextView(Context context) {
        super(context);
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
        invalidate();
    }

    public boolean isNormal() {
        return normal;
    }
}
