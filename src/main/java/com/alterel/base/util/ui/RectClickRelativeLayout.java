package com.alterel.base.util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that shows a press: while it is pressed it draws a translucent rectangle over
 * itself and its children, unless a subclass switches the effect off.
 */
public class RectClickRelativeLayout extends RelativeLayout {

    private static final int PRESSED_COLOR = 0x1A000000;

    protected boolean clickEffectEnabled = true;

    private final Paint pressPaint = new Paint();

    public RectClickRelativeLayout(Context context) {
        this(context, null);
    }

    public RectClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pressPaint.setColor(PRESSED_COLOR);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (clickEffectEnabled && isPressed()) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), pressPaint);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
