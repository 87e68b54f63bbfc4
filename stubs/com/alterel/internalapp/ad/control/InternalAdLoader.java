package com.alterel.internalapp.ad.control;

import com.cm.plugincluster.adv.spec.InternalAppItem;

/**
 * Stand-in for the in-house ad loader: no ad is ever available, so the callback is never called.
 */
public class InternalAdLoader {

    /**
     * Told when an ad of the requested position has loaded.
     */
    public interface LoadCallback {
        void onAdLoaded(InternalAppItem item);
    }

    private static final InternalAdLoader INSTANCE = new InternalAdLoader();

    public static InternalAdLoader getInstance() {
        return INSTANCE;
    }

    public void loadInternalAd(int position, LoadCallback callback, Object extra) {
    }
}
