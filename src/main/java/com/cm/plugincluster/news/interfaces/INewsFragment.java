package com.cm.plugincluster.news.interfaces;

import android.support.v4.app.Fragment;

/**
 * The news page that the news plugin hands the main screen (command 1294338); the plugin is not
 * part of this build, so nothing implements it here.
 */
public interface INewsFragment {

    Fragment toFragment();

    /**
     * The pager's new page, or -2 when the news page itself is shown (-1 when the screen closes).
     */
    void onFragmentChanged(int position);

    /**
     * True when the news page comes into view, false when it leaves.
     */
    void onNewsFragmentVisible(boolean visible);
}
