package com.ixvatra.security.main;

/**
 * Runs when the me tab becomes the selected page: selects it in the tab bar and reports it.
 */
class UserTabClickItem implements MainActivity.ClickCallback {
    final MainPageChangeListener parent;

    UserTabClickItem(MainPageChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick() {
        // Always passes false, unlike the video tab, which passes true.
        parent.activity.selectUserTab(false);
    }
}
