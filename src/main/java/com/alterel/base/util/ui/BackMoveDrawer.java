package com.alterel.base.util.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Press highlight painter of RectClickRelativeLayout: fills the owner's area inside its origin
 * insets with the normal or the pressed colour, each at its own alpha level, over the children.
 */
public class BackMoveDrawer {

    private final View owner;
    private final Paint paint = new Paint();
    private int normalColor = Color.BLACK;
    private int pressedColor = Color.BLACK;
    /**
     * Zero by default, so nothing is drawn in the normal state until resetAlpha raises it.
     */
    private int normalAlpha = 0;
    private int pressedAlpha;
    private int left;
    private int right;
    private int top;
    private int bottom;
    private int width;
    private int height;

    BackMoveDrawer(View owner, int pressedColor) {
        this.owner = owner;
        // Keeps only the RGB as opaque colour and moves the requested alpha to pressedAlpha. E.g.
        // 0x1A000000 becomes black drawn at alpha 26.
        this.pressedColor = pressedColor | 0xFF000000;
        this.pressedAlpha = Color.alpha(pressedColor);
    }

    /**
     * The insets of the highlight from the owner's edges, usually its padding.
     */
    public void setOrigin(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * Height comes first, then width; swapping the arguments distorts the highlight.
     */
    public void resetInitData(int height, int width) {
        this.height = height;
        this.width = width;
    }

    /**
     * The colours of the normal and the pressed look; only their RGB counts, the alpha levels come
     * from resetAlpha.
     */
    public void resetColor(int normalColor, int pressedColor) {
        this.normalColor = normalColor | 0xFF000000;
        this.pressedColor = pressedColor | 0xFF000000;
    }

    /**
     * The alpha levels (0-255) of the pressed and the normal look. Callers pass two more levels;
     * the highlight has only these two looks, so they are not used.
     */
    public void resetAlpha(int pressedAlpha, int normalAlpha, int thirdAlpha, int fourthAlpha) {
        this.pressedAlpha = pressedAlpha;
        this.normalAlpha = normalAlpha;
    }

    public void onDraw(Canvas canvas) {
        boolean pressed = owner.isPressed();
        int alpha = pressed ? pressedAlpha : normalAlpha;
        // Skips drawing when the look is fully transparent or before the first size is known.
        if (alpha <= 0 || width <= 0 || height <= 0) {
            return;
        }
        paint.setColor(pressed ? pressedColor : normalColor);
        paint.setAlpha(alpha);
        // Right and bottom are insets, so they are subtracted from the size rather than used as
        // coordinates.
        canvas.drawRect(left, top, width - right, height - bottom, paint);
    }
}
