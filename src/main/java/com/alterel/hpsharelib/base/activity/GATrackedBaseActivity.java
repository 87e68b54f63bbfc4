package com.alterel.hpsharelib.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Base activity of the settings screens; the screens build their own views in onCreate. A screen
 * may pick its theme through {@link #onCreate(Bundle, int)} and turn the options menu off.
 */
public class GATrackedBaseActivity extends Activity {

    /**
     * The options menu is on unless a screen turns it off.
     */
    private boolean needMenu = true;

    /**
     * Applies the theme before the activity is created, so the content view is inflated with it.
     */
    protected void onCreate(Bundle savedInstanceState, int themeResId) {
        // setTheme must come before super.onCreate, or the window is set up with the manifest
        // theme.
        setTheme(themeResId);
        super.onCreate(savedInstanceState);
    }

    public void setNeedMenu(boolean needMenu) {
        this.needMenu = needMenu;
    }

    /**
     * These screens have no "more" menu, so there is nothing to show or hide.
     */
    public void setShowMoreMenu(boolean showMoreMenu) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return needMenu;
    }
}
