package com.ixvatra.security.newmain;

import android.view.ViewTreeObserver;

/**
 * Waits for the pager's first pre-draw, tells the pager, and removes itself.
 */
class FirstDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final CustomViewPager owner;

    FirstDrawListener(CustomViewPager owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        owner.getViewTreeObserver().removeOnPreDrawListener(this);
        owner.onFirstPreDraw();
        return true;
    }
}
