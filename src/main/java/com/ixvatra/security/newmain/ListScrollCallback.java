package com.ixvatra.security.newmain;

/**
 * Shows the title bar's background once the home list has scrolled.
 */
class ListScrollCallback implements NewMainListView.ScrollCallback {
    final NewMainFragment fragment;

    ListScrollCallback(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollProgress(float percentage, float offset) {
        fragment.updateTitleAlpha(offset);
    }
}
