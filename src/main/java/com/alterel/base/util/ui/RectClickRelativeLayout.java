package com.alterel.base.util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that shows a press: while it is pressed its backMoveDrawer draws a translucent
 * rectangle over itself and its children, unless a subclass switches the effect off or draws the
 * highlight itself.
 */
public class RectClickRelativeLayout extends RelativeLayout {

    private static final int PRESSED_COLOR = 0x1A000000;

    protected boolean clickEffectEnabled = true;

    /**
     * Built in a field initializer, so it exists before the constructors run and before
     * onSizeChanged.
     */
    protected final BackMoveDrawer backMoveDrawer = new BackMoveDrawer(this, PRESSED_COLOR);

    private boolean isDispatchDraw;

    public RectClickRelativeLayout(Context context) {
        this(context, null);
    }

    public RectClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True when the subclass draws backMoveDrawer in its own dispatchDraw, so this one does not.
     */
    public void setIsDispatchDraw(boolean isDispatchDraw) {
        this.isDispatchDraw = isDispatchDraw;
    }

    /**
     * Sets the highlight's alpha levels, pressed first; see BackMoveDrawer.resetAlpha.
     */
    public void applyAlpha(int pressedAlpha, int normalAlpha, int thirdAlpha, int fourthAlpha) {
        backMoveDrawer.resetAlpha(pressedAlpha, normalAlpha, thirdAlpha, fourthAlpha);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height before width, the order resetInitData takes.
        backMoveDrawer.resetInitData(h, w);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children first, then the highlight over them.
        super.dispatchDraw(canvas);
        // With isDispatchDraw set, the subclass must call backMoveDrawer.onDraw itself, or no
        // press is shown.
        if (clickEffectEnabled && !isDispatchDraw) {
            backMoveDrawer.onDraw(canvas);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws on each press-state change, so the highlight follows the pressed state.
        invalidate();
    }
}
