/*
 * create converts the dp size to pixels once; the constructor sets up one anti-aliased paint with
 * that text size and centre alignment, and draw places the text in whatever bounds the host sets.
 * Alpha and colour filter go to the same paint, then redraw.
 */
package com.ixvatra.security.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * An icon drawn from text: the glyph centred in its bounds, in one colour, at a text size that is
 * also the drawable's intrinsic width and height.
 */
public class TextIconDrawables extends Drawable {

    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    private TextIconDrawables(String text, int color, float sizePx) {
        this.text = text == null ? "" : text;
        // The rounded pixel size is the intrinsic size: 13dp at density 1.5 is 19.5px, reported as
        // 20.
        this.size = Math.round(sizePx);
        paint.setColor(color);
        paint.setTextSize(sizePx);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The text icon in the given colour, sized in dp.
     */
    public static TextIconDrawables create(Context context, String text, int color, float sizeDp) {
        float sizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp,
                context.getResources().getDisplayMetrics());
        return new TextIconDrawables(text, color, sizePx);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent positive, so their mean is the glyph middle relative to
        // the baseline; e.g. centre 24, ascent -20, descent 4 gives baseline 24 - (-8) = 32.
        float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Text leaves the rest of the bounds clear, so the drawable is never opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
