package com.alterel.base.util.ui;

import android.view.View;

/**
 * View visibility helpers that tolerate a missing view.
 */
public class ViewVisibilityUtils {

    public static void setVisibility(View view, int visibility) {
        // Ignores a null view and does not set the visibility again when it is already equal.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
