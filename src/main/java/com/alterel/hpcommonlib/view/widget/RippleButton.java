/*
 * A press on an enabled button cancels any running ripple and starts a fresh animator from the
 * touch point. Each frame's radius goes through RippleUpdateListener to setRippleRadius, which
 * redraws the button. onDraw then paints the circle over the text only while the button is still
 * pressed.
 */
package com.alterel.hpcommonlib.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Text button that answers a press with a ripple: a translucent circle that grows from the touch
 * point until it covers the button.
 */
public class RippleButton extends TextView {

    private static final long RIPPLE_DURATION = 300L;
    private static final int RIPPLE_COLOR = 0x33000000;

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rippleX;
    private float rippleY;
    private float rippleRadius;
    private ValueAnimator rippleAnimator;

    public RippleButton(Context context) {
        this(context, null);
    }

    public RippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ripplePaint.setColor(RIPPLE_COLOR);
    }

    /**
     * Sets the text colours from a colour or colour-state-list resource.
     */
    public void setTextColorResourse(int colorRes) {
        setTextColor(getResources().getColorStateList(colorRes));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled()) {
            startRipple(event.getX(), event.getY());
        }
        // The ripple only decorates the button; returning super's result keeps the normal press
        // and click handling.
        return super.onTouchEvent(event);
    }

    private void startRipple(float x, float y) {
        // Cancelling first stops the old animator's updates from overwriting the new ripple's
        // radius.
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        rippleX = x;
        rippleY = y;
        // The radius reaches the farthest corner from the touch point. For example, a touch at
        // (20, 10) on a 100×40 button gives hypot(80, 30), about 85.4.
        float maxRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        rippleAnimator = ValueAnimator.ofFloat(0f, maxRadius);
        rippleAnimator.setDuration(RIPPLE_DURATION);
        rippleAnimator.addUpdateListener(new RippleUpdateListener(this));
        rippleAnimator.start();
    }

    void setRippleRadius(float radius) {
        rippleRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After release the last radius stays set but is not drawn, because isPressed is false.
        if (rippleRadius > 0 && isPressed()) {
            canvas.drawCircle(rippleX, rippleY, rippleRadius, ripplePaint);
        }
    }
}
