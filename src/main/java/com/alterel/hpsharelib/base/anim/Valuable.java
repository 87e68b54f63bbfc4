package com.alterel.hpsharelib.base.anim;

/**
 * An animation that exposes its current value.
 */
public interface Valuable {

    /**
     * For ObjectAnimation, the interpolated fraction of the last applied frame.
     */
    float getValue();
}
