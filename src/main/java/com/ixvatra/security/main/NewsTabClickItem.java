package com.ixvatra.security.main;

/**
 * Runs when the news tab becomes the selected page: selects it in the tab bar and reports it.
 */
class NewsTabClickItem implements MainActivity.ClickCallback {
    final MainPageChangeListener parent;

    NewsTabClickItem(MainPageChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick() {
        // Takes no argument, unlike the tools tab, which passes the parent's scrolling flag.
        parent.activity.selectNewsTab();
    }
}
