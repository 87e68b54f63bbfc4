package com.ixvatra.security.newmain;

import com.alterel.internalapp.ad.control.InternalAdLoader;
import com.cm.plugincluster.adv.spec.InternalAppItem;

/**
 * Keeps the internal ad item that the ad module loaded for the home page.
 */
class InternalAdCallback implements InternalAdLoader.LoadCallback {
    final NewMainFragment fragment;

    InternalAdCallback(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(InternalAppItem item) {
        fragment.mAdItem = item;
    }
}
