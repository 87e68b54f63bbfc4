package com.ixvatra.security.newmain;

import android.widget.AbsListView;

/**
 * Keeps the home list's scroll state, and marks and reports the first scroll of a visit.
 */
class MainListScrollListener implements AbsListView.OnScrollListener {
    final NewMainFragment fragment;

    MainListScrollListener(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.mScrollState = scrollState;
        if (scrollState != SCROLL_STATE_IDLE) {
            fragment.markListScrolled();
            fragment.reportFirstScroll();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
