package com.ixvatra.security.main;

import com.cm.plugincluster.newmain.MAIN_TAB;
import com.ixvatra.security.newmain.MainTabView;

/**
 * Resets the remembered tab to the home tab once the main screen is gone.
 */
class DestroyReleaseTask implements Runnable {
    final MainActivity activity;

    DestroyReleaseTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The selection is static, so without this reset a new main screen would open on the last
        // tab.
        MainTabView.setCurSel(MAIN_TAB.MAIN);
    }
}
