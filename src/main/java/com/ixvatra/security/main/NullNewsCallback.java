package com.ixvatra.security.main;

import com.ixvatra.security.newmain.NullNewsFragment;

/**
 * The news placeholder's retry: loads the news plugin again.
 */
class NullNewsCallback implements NullNewsFragment.Callback {
    final MainActivity activity;

    NullNewsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // This is the same load the delayed task runs after the news tab was selected without the
        // plugin.
        activity.loadNewsFragment();
    }
}
