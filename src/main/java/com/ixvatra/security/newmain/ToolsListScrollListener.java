/*
 * Scroll callback for the tools list; any scroll calls hideLockerPromote(true, 4) on
 * NewToolsFragment.
 */
package com.ixvatra.security.newmain;

/**
 * 用户滑动工具类ListView的ScrollListener
 *
 */
class ToolsListScrollListener implements ScrollZuniListView.ScrollListener{

    final NewToolsFragment fragment;
    
    ToolsListScrollListener(NewToolsFragment fragment) {
        this.fragment = fragment;
    }
    
    // 用户滑动listView后check
    @Override
    public void onScrolled() {
        fragment.hideLockerPromote(true, 4);
    }
}
