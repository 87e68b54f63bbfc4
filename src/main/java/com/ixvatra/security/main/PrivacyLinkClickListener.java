package com.ixvatra.security.main;

import android.view.View;

import com.alterel.hpsharelib.launcher.SettingsLauncher;

/**
 * The privacy-policy link: reports a hub-ad click with code 15, then opens local web page type 1
 * (the privacy policy).
 */
class PrivacyLinkClickListener implements View.OnClickListener {
    final SplashDefActivity activity;

    PrivacyLinkClickListener(SplashDefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.reportHubAdClick(15, 0);
        SettingsLauncher.launchLocalWebActivity(this.activity, 1, true);
    }
}
