package com.kwad.sdk.export.i;

import android.support.v4.app.Fragment;

/**
 * Stands in for the short-video content SDK (its exported content page): the page's fragment,
 * which the host puts into its own layout.
 */
public interface KsContentPage {
    Fragment getFragment();
}
