package com.ixvatra.security.main;

/**
 * Runs when the tools tab becomes the selected page: selects it in the tab bar and reports it.
 */
class ToolsTabClickItem implements MainActivity.ClickCallback {
    final MainPageChangeListener parent;

    ToolsTabClickItem(MainPageChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick() {
        // The parent's scrolling flag is read at click time, not when this item was made.
        parent.activity.selectToolsTab(parent.scrolling);
    }
}
