package com.ixvatra.security.main;

import com.plug.init.InitListener;

/**
 * Swaps the real news page in once the news plugin has started.
 */
class NewsPluginListener extends InitListener {
    final MainActivity activity;

    NewsPluginListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The started plugin's id is not checked; any successful start swaps the page.
     */
    @Override
    public void onInitSuccess(int pluginId) {
        activity.switchNewsFragment();
    }
}
