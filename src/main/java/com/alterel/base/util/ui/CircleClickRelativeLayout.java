package com.alterel.base.util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that shows a press as a translucent circle centred on itself, with a radius of
 * half its shorter side.
 */
public class CircleClickRelativeLayout extends RelativeLayout {

    /**
     * Black at alpha 0x1A (26 of 255), a light shade over the children.
     */
    private static final int PRESSED_COLOR = 0x1A000000;

    private final Paint pressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pressPaint.setColor(PRESSED_COLOR);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the circle lies on top of them.
        super.dispatchDraw(canvas);
        if (isPressed()) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                    Math.min(getWidth(), getHeight()) / 2f, pressPaint);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws on each press-state change, so the circle appears and vanishes with the press.
        invalidate();
    }
}
