/*
 * On click, reports hub ad click code 13 with value 0, then opens local web page 3 through
 * SettingsLauncher.
 */
package com.ixvatra.security.main;

import android.view.View;

import com.alterel.hpsharelib.launcher.SettingsLauncher;

class WebLinkTwoClickListener implements View.OnClickListener {
    final SplashDefActivity activity;

    WebLinkTwoClickListener(SplashDefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.reportHubAdClick(13, 0);
        SettingsLauncher.launchLocalWebActivity(this.activity, 3, true);
    }
}
