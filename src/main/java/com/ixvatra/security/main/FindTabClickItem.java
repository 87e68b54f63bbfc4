package com.ixvatra.security.main;

/**
 * Runs when the find tab becomes the selected page: selects it in the tab bar and reports it.
 */
class FindTabClickItem implements MainActivity.ClickCallback {
    final MainPageChangeListener parent;

    FindTabClickItem(MainPageChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick() {
        // Passes whether the pager is still scrolling, unlike the game tab, which always passes
        // true.
        parent.activity.selectFindTab(parent.scrolling);
    }
}
