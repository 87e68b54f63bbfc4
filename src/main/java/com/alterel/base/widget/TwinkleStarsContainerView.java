package com.alterel.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layer of the home header that twinkles a few small stars: for the given duration, after the
 * given delay, each star's alpha pulses on its own phase; between twinkles no star shows.
 */
public class TwinkleStarsContainerView extends FrameLayout {

    /** Star positions as fractions of the width and height, and each star's phase. */
    private static final float[][] STARS = {
            {0.12f, 0.20f, 0.0f}, {0.30f, 0.62f, 0.4f}, {0.52f, 0.14f, 0.8f},
            {0.70f, 0.48f, 0.2f}, {0.88f, 0.26f, 0.6f},
    };
    /**
     * Pulses per twinkle: |sin| rises and falls once every π, and progress 0..1 spans PULSES·π.
     */
    private static final int PULSES = 3;

    private final Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float starRadius;
    private long startDelay;
    private ValueAnimator twinkleAnimator;
    /**
     * -1 means no twinkle is running, so onDraw draws nothing.
     */
    private float progress = -1f;

    public TwinkleStarsContainerView(Context context) {
        this(context, null);
    }

    public TwinkleStarsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this the stars are never drawn.
        setWillNotDraw(false);
        starPaint.setColor(Color.WHITE);
        // 2 dp in pixels, e.g. 6 px at density 3.
        starRadius = 2f * getResources().getDisplayMetrics().density;
    }

    public void setStartDelay(long delay) {
        startDelay = delay;
    }

    /**
     * (Re)starts the twinkle: it begins after the start delay and lasts the given time.
     */
    public void setTwinkleDuration(long duration) {
        // Cancelled first so two animators never drive the same progress.
        if (twinkleAnimator != null) {
            twinkleAnimator.cancel();
        }
        twinkleAnimator = ValueAnimator.ofFloat(0f, 1f);
        // The delay is read now, so setStartDelay must be called before this.
        twinkleAnimator.setStartDelay(startDelay);
        twinkleAnimator.setDuration(duration);
        twinkleAnimator.addUpdateListener(new TwinkleUpdateListener(this));
        twinkleAnimator.start();
    }

    /**
     * The share of the twinkle played so far; 1 ends it and hides the stars.
     */
    void setProgress(float progress) {
        // The final frame's 1 becomes -1, so the stars vanish when the twinkle ends.
        this.progress = progress >= 1f ? -1f : progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 0f) {
            return;
        }
        for (float[] star : STARS) {
            // Example: progress 0.5, phase 0.4 gives π·1.9; |sin| ≈ 0.31, so alpha 78.
            double phase = Math.PI * (progress * PULSES + star[2]);
            starPaint.setAlpha((int) (255 * Math.abs(Math.sin(phase))));
            canvas.drawCircle(star[0] * getWidth(), star[1] * getHeight(), starRadius, starPaint);
        }
    }
}
