/*
 * Draws a list-item container in layers: a solid fill, then a state-aware card background, then
 * its children, then an optional overlay from the inherited backMoveDrawer. Construction loads the
 * background selector and creates a RootLayoutPreDrawListener. That listener is registered only
 * while the view is attached and rewrites the shared bounds rectangle before each frame.
 * dispatchDraw reads those bounds, so the background follows the size and padding of the frame
 * being drawn. drawableStateChanged pushes the pressed state into the background drawable.
 */
package com.ixvatra.security.newmain.mainlistitem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.alterel.base.util.ui.RectClickRelativeLayout;
import com.yh.android.cooler.R;

public class MainItemRootLayout extends RectClickRelativeLayout {

    Drawable backgroundDrawable;
    private RootLayoutPreDrawListener preDrawListener;
    /**
     * Shared with RootLayoutPreDrawListener, which writes it, and an empty rectangle until the
     * first pre-draw pass fills it.
     */
    Rect bounds = new Rect(0, 0, 0, 0);
    private boolean overlayEnabled = true;
    /**
     * dispatchDraw falls back to this color when bgColor is 0, so setBgColor(0) yields this fill
     * rather than a fully transparent one.
     */
    private static int defaultBgColor = 0xffe7e8ee;
    private int bgColor = defaultBgColor;
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG |
            Paint.DITHER_FLAG);

    public MainItemRootLayout(Context context) {
        super(context);
        init(context);
    }

    public MainItemRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero-sized passes are skipped so the drawer is never reset with empty dimensions, and
        // resetInitData receives height before width.
        if (h > 0 && w > 0) {
            if (backMoveDrawer != null) {
                backMoveDrawer.setOrigin(getPaddingLeft(), getPaddingRight(), getPaddingTop(), getPaddingBottom());
                backMoveDrawer.resetInitData(h, w);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.ViewGroup#drawableStateChanged()
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only the pressed state is forwarded; focus, selection and other states are dropped, so
        // the selector sees either pressed or an empty state set.
        if (this.backgroundDrawable != null && this.backgroundDrawable.isStateful()) {
            int[] stats = null;
            if (isPressed()) {
                stats = new int[1];
                stats[0] = android.R.attr.state_pressed;
            } else {
                stats = new int[0];
            }
            backgroundDrawable.setState(stats);
            invalidate();
        }
    }

    public void setBackMoveColor(int color1, int color2) {
        if (backMoveDrawer != null) {
            backMoveDrawer.resetColor(color1, color2);
        }
    }

    @Override
    public void applyAlpha(int wallpaperType, int drawableId, int textId, int textIdShadow) {
        if (backMoveDrawer != null) {
            backMoveDrawer.resetAlpha(wallpaperType, drawableId, textId, textIdShadow);
        }
    }

    public void setBgColor(int color) {
        this.bgColor = color;
    }

    /**
     * Runs from both constructors; the pre-draw listener keeps bounds in step with the current
     * size and padding before each frame while the layout is attached.
     */
    private void init(Context context) {
        this.backgroundDrawable = getResources().getDrawable(R.drawable.main_card_bg_selector);
        preDrawListener = new RootLayoutPreDrawListener(this, context);
        setBackMoveColor(0, 0);
        applyAlpha(18, 0, 4, 5);
        setIsDispatchDraw(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing before super mirrors the attach order and stops bounds updates once the view
        // leaves the window.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            canvas.setDrawFilter(drawFilter);
            if (bgColor != 0) {
                canvas.drawColor(bgColor);
            } else {
                canvas.drawColor(defaultBgColor);
            }
            this.backgroundDrawable.setBounds(bounds);

            // Below API 14 the canvas is clipped to the bounds first, and that clip stays in force
            // for the children and overlay drawn afterwards in this call.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                canvas.clipRect(bounds);
                this.backgroundDrawable.draw(canvas);
            } else {
                this.backgroundDrawable.draw(canvas);
            }
            super.dispatchDraw(canvas);
            if (backMoveDrawer != null && overlayEnabled) {
                backMoveDrawer.onDraw(canvas);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
