package com.ixvatra.security.newmain;

/**
 * Fills the header pager's ad page once the header is built, unless the header warns of junk.
 */
class HeaderInitRunnable implements Runnable {
    final NewMainFragment fragment;

    HeaderInitRunnable(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mHeaderView != null && !fragment.mHeaderView.isJunkWarning()) {
            fragment.refreshHeadAd(fragment.mHeadAdLoading);
        }
    }
}
