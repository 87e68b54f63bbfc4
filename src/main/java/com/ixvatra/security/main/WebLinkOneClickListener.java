/*
 * On click, reports hub ad click code 15 with value 0, then opens local web page 1 through
 * SettingsLauncher.
 */
package com.ixvatra.security.main;

import android.view.View;

import com.alterel.hpsharelib.launcher.SettingsLauncher;

class WebLinkOneClickListener implements View.OnClickListener {
    final SplashDefActivity activity;

    WebLinkOneClickListener(SplashDefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.reportHubAdClick(15, 0);
        SettingsLauncher.launchLocalWebActivity(this.activity, 1, true);
    }
}
