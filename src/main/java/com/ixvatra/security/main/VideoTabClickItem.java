package com.ixvatra.security.main;

/**
 * Runs when the video tab becomes the selected page: selects it in the tab bar and reports it.
 */
class VideoTabClickItem implements MainActivity.ClickCallback {
    final MainPageChangeListener parent;

    VideoTabClickItem(MainPageChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick() {
        // Always passes true, unlike the me tab, which passes false.
        parent.activity.selectVideoTab(true);
    }
}
