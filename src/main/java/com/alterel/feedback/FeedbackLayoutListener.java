package com.alterel.feedback;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Shows the "add pictures" hint beside the first slot only while that slot is shown and empty.
 */
class FeedbackLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final FeedbackFragment fragment;

    FeedbackLayoutListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // A hidden first slot hides the hint too, even when that slot is empty.
        boolean show = fragment.attachView0.getVisibility() == View.VISIBLE && fragment.attachView0.isEmpty();
        int visibility = show ? View.VISIBLE : View.GONE;
        // This runs on every layout pass, so the hint's visibility is set only when it differs.
        if (fragment.addText.getVisibility() != visibility) {
            fragment.addText.setVisibility(visibility);
        }
    }
}
