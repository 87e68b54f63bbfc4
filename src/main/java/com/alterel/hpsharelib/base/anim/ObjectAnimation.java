/*
 * Moves nothing on the view: applyTransformation only records the interpolated fraction and leaves
 * the Transformation untouched, and getValue reads it back, 0 before the first frame.
 */
package com.alterel.hpsharelib.base.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation whose value is its current interpolated fraction.
 */
public class ObjectAnimation extends Animation implements Valuable {

    private float mValue;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        mValue = interpolatedTime;
    }

    @Override
    public float getValue() {
        return mValue;
    }
}
