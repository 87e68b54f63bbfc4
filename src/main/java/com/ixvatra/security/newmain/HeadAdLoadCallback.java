package com.ixvatra.security.newmain;

/**
 * Hears the head ad's load: a loaded ad refreshes the header pager, a failed one leaves the header
 * page alone.
 */
class HeadAdLoadCallback implements MainHeadAdHelper.HeadAdCallback {
    final NewMainFragment fragment;
    final boolean triggerPreload;

    HeadAdLoadCallback(NewMainFragment fragment, boolean triggerPreload) {
        this.fragment = fragment;
        this.triggerPreload = triggerPreload;
    }

    @Override
    public void onLoaded() {
        fragment.mHeadAdLoading = false;
        fragment.refreshHeadAd(triggerPreload);
    }

    @Override
    public void onFailed() {
        fragment.resetHeaderPage();
    }
}
