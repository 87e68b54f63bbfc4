package com.ixvatra.security.newmain;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The main screen's pager. It tells its draw listener once, just before it is drawn the first
 * time, so work can wait until the first screen is up.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Told once, before the pager's first draw.
     */
    public interface ViewPagerDrawListener {
        void onFirstDraw();
    }

    private ViewPagerDrawListener drawListener;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPagerDrawListener(ViewPagerDrawListener listener) {
        this.drawListener = listener;
        getViewTreeObserver().addOnPreDrawListener(new FirstDrawListener(this));
    }

    /**
     * Called by the pre-draw listener; hands the first draw on once.
     */
    void onFirstPreDraw() {
        ViewPagerDrawListener listener = drawListener;
        drawListener = null;
        if (listener != null) {
            listener.onFirstDraw();
        }
    }
}
