/*
 * Reacts to view pager events for the main screen. Scrolling drives the tab bar's progress between
 * two tabs. Each page selection rebuilds a position-to-callback map from the tabs visible at that
 * moment, tells the news and main fragments whether they are in view, dismisses any shortcut
 * dialog and runs the callback for the new page. The scrolling flag is set when a drag starts and
 * cleared on selection, after the activity's tab position is stored.
 */
package com.ixvatra.security.main;

import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import com.cm.plugincluster.newmain.MAIN_TAB;
import com.ixvatra.security.newmain.MainTabView;
import com.ixvatra.security.newmain.shortcut.ShortCutDialogManager;
import com.ixvatra.security.util.StatusBarHelper;
import com.yh.android.cooler.R;

/**
 * Keeps the tab bar and fragments in step with the view pager's selected page.
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;
    /**
     * Set true when the user starts dragging, and reset once a page is selected.
     */
    boolean scrolling;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
        this.scrolling = false;
    }

    @Override
    public void onPageScrolled(int posi, float posiOffset, int posiOffsetPixels) {
        // Passes the current page, the next page and the fraction scrolled, so the tab bar can
        // blend between them; an offset of 0.5 from page 1 sits halfway between tabs 1 and 2.
        this.activity.mTabView.setTabProgress(posi, posi + 1, posiOffset);
    }

    @Override
    public void onPageSelected(int curr) {
        // Built fresh on every selection, so the map follows the tabs' visibility at that moment.
        SparseArray<MainActivity.ClickCallback> clickList = new SparseArray<>();
        fillTabs(clickList);
        if (this.activity.mNewsFragment != null) {
            // The news fragment gets -2 when its own tab is selected, and otherwise it gets the
            // selected position.
            if (curr == this.activity.mTabView.getTabPosition(MAIN_TAB.NEWS)) {
                this.activity.mNewsFragment.onFragmentChanged(-2);
            } else {
                this.activity.mNewsFragment.onFragmentChanged(curr);
            }
        }
        if (this.activity.mMainFragment != null) {
            if (curr != this.activity.mTabView.getTabPosition(MAIN_TAB.MAIN)) {
                this.activity.mMainFragment.onMainVisibilityChanged(false);
            } else {
                this.activity.mMainFragment.onMainVisibilityChanged(true);
            }
        }
        // Any open shortcut dialog is dismissed before the tab's callback runs.
        ShortCutDialogManager.getInstance().dismissDialog();
        // Positions outside the map run no callback. fillTabs assigns keys 0, 1, 2 and so on
        // without gaps, so size gives the bound.
        if (curr >= 0 && curr < clickList.size()) {
            clickList.get(curr).onClick();
        }
        // The callback has already run at this point, so it still sees the previous mTabPosition.
        this.activity.mTabPosition = curr;
        this.scrolling = false;
        this.activity.resetExitHomeOffMainTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only dragging sets the flag; settling leaves it as it was.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            this.scrolling = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            // On idle, any tab other than main gives the status bar the title bar colour, and the
            // tab bar is resynced to the stored static selection.
            if (MainTabView.getCurSel() != MAIN_TAB.MAIN) {
                StatusBarHelper.setStatusBarColor(this.activity, this.activity.mRootLayout, R.color.cm_skin_main_title_bar_bg);
            }
            this.activity.mTabView.setCurrentSelected(MainTabView.getCurSel());
        }
    }

    /**
     * Maps positions in display order: main, tools for find type 1, find, tools for find type 2,
     * video, game, news, user. Only visible tabs take a position, so hidden ones shift later
     * tabs down. For example, with main visible, tools absent and find hidden, video gets 1.
     */
    private void fillTabs(SparseArray<MainActivity.ClickCallback> clickList) {
        int tabIndex = 0;
        if (this.activity.mTabView.getTabView(MAIN_TAB.MAIN).getVisibility() == View.VISIBLE) {
            // Main always takes position 0, so the next visible tab starts at 1; when main is
            // hidden, the next tab starts at 0.
            tabIndex = 1;
            clickList.put(0, new MainTabClickItem(this));
        }
        // Find tab type 1 places tools before find and type 2 places it after; any other type
        // leaves tools out.
        if (this.activity.mFindTabType == 1) {
            tabIndex = addToolsTab(clickList, tabIndex);
        }
        if (this.activity.mTabView.getTabView(MAIN_TAB.FIND).getVisibility() == View.VISIBLE) {
            clickList.put(tabIndex, new FindTabClickItem(this));
            tabIndex++;
        }
        if (this.activity.mFindTabType == 2) {
            tabIndex = addToolsTab(clickList, tabIndex);
        }
        if (this.activity.mTabView.getTabView(MAIN_TAB.VIDEO).getVisibility() == View.VISIBLE) {
            clickList.put(tabIndex, new VideoTabClickItem(this));
            tabIndex++;
        }
        if (this.activity.mTabView.getTabView(MAIN_TAB.GAME).getVisibility() == View.VISIBLE) {
            clickList.put(tabIndex, new GameTabClickItem(this));
            tabIndex++;
        }
        if (this.activity.mTabView.getTabView(MAIN_TAB.NEWS).getVisibility() == View.VISIBLE) {
            clickList.put(tabIndex, new NewsTabClickItem(this));
            tabIndex++;
        }
        if (this.activity.mTabView.getTabView(MAIN_TAB.USER).getVisibility() == View.VISIBLE) {
            // User is the last tab, so the index need not grow.
            clickList.put(tabIndex, new UserTabClickItem(this));
        }
    }

    /**
     * Adds tools at the given position only when its tab view is visible and returns the next free
     * position; otherwise it returns the position unchanged.
     */
    private int addToolsTab(SparseArray<MainActivity.ClickCallback> clickList, int tabIndex) {
        if (this.activity.mTabView.getTabView(MAIN_TAB.TOOLS).getVisibility() != View.VISIBLE) {
            return tabIndex;
        }
        clickList.put(tabIndex, new ToolsTabClickItem(this));
        return tabIndex + 1;
    }
}
