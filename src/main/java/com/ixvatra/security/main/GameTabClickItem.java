package com.ixvatra.security.main;

/**
 * Runs when the game tab becomes the selected page: selects it in the tab bar and reports it.
 */
class GameTabClickItem implements MainActivity.ClickCallback {
    final MainPageChangeListener parent;

    GameTabClickItem(MainPageChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick() {
        // Always passes true, whatever the pager's scrolling state, unlike the find tab.
        parent.activity.selectGameTab(true);
    }
}
