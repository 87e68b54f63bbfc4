package com.ixvatra.security.newmain;

/**
 * Follows the home list's stretchy header: sizes and fades the header as it is dragged, and
 * resets the header animation when a drag starts.
 */
class MainHeaderScrollListener implements NewMainListView.HeaderScrollListener {
    final NewMainFragment fragment;

    MainHeaderScrollListener(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderScrolled(float percentage, float offset) {
        fragment.updateHeaderHeight(offset);
        fragment.updateHeaderScroll(offset);
        fragment.updateTipsAlpha(offset);
    }

    @Override
    public void onDragDirection(boolean direction) {
        fragment.resetHeaderAnimation();
    }

    @Override
    public void onHeaderAttached(NewMainListView listView) {
    }
}
