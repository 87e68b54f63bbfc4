package com.ixvatra.security.newmain;

import android.app.Activity;

import com.ixvatra.security.main.tips.MainTipsView;

/**
 * Slides the header down for a tip once the tip view is laid out.
 */
class TipsLayoutCallback implements MainTipsView.LayoutCallback {
    final NewMainFragment fragment;
    final Activity activity;

    TipsLayoutCallback(NewMainFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * This waits for layout so that the header moves only once the tip view has its size.
     */
    @Override
    public void onLayoutDone() {
        fragment.showHeaderTips();
    }
}
