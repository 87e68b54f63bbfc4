package com.alterel.base.util.ui;

import android.view.View;

/**
 * Helpers for list rows and other reused views.
 */
public class ViewUtils {

    /**
     * Readies a recycled row for a new bind: an earlier animation may have left it faded or moved,
     * so it is made opaque and put back at the given vertical offset.
     */
    public static void prepareView(View view, int offsetY) {
        if (view == null) {
            return;
        }
        view.setAlpha(1f);
        // X always returns to 0, while Y is set to offsetY, which may be nonzero.
        view.setTranslationX(0f);
        view.setTranslationY(offsetY);
    }

    /**
     * Sets the visibility of a view that may be absent, and only when it changes.
     */
    public static void setVisibility(View view, int visibility) {
        // Delegates to ViewVisibilityUtils: a null view is ignored and an equal visibility is not
        // set again.
        ViewVisibilityUtils.setVisibility(view, visibility);
    }
}
