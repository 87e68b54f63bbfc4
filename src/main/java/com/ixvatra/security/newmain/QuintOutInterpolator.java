/*
 * Quintic ease-out, 1 + (t-1)^5, so t=0.5 gives 0.96875.
 */
package com.ixvatra.security.newmain;

import android.view.animation.Interpolator;

final class QuintOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * (t * t * t * t) + 1;
    }
}
