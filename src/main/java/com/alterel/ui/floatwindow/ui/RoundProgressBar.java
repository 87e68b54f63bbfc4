/*
 * Draws a circular progress indicator. setProgress clamps the value and calls invalidate, and
 * onDraw then sizes a ring from the view's smaller side. It strokes a grey full circle, overlays a
 * coloured arc for the progress share of 360 degrees, and centres the percent text.
 */
package com.alterel.ui.floatwindow.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring: a grey full circle, a coloured arc of the progress from 12 o'clock clockwise,
 * and the percent in the middle.
 */
public class RoundProgressBar extends View {

    private static final int RING_COLOR = 0xFFDDDDDD;
    private static final int PROGRESS_COLOR = 0xFF1E88E5;
    private static final int TEXT_COLOR = 0xFF212121;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the progress, 0 to 100, and redraws.
     */
    public void setProgress(int progress) {
        // Clamping keeps the arc within one full turn: 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        // Subtracting the stroke keeps the ring's outer edge inside the view. A 200x300 view gives
        // size 200, stroke 20 and radius 90, so the ring spans 10 to 190 across.
        float radius = (size - stroke) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(RING_COLOR);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(PROGRESS_COLOR);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at -90 degrees (12 o'clock) and each percent is 3.6 degrees, so 25 sweeps
        // 90 degrees to 3 o'clock.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(TEXT_COLOR);
        paint.setTextSize(size / 4f);
        // Ascent is negative, so shifting the baseline by half of descent plus ascent centres the
        // glyphs vertically on cy.
        canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
