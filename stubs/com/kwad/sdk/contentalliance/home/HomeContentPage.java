package com.kwad.sdk.contentalliance.home;

import android.support.v4.app.Fragment;

import com.kwad.sdk.export.i.KsContentPage;
import com.kwad.sdk.protocol.model.AdScene;

/**
 * Stands in for the short-video content SDK (its content page): one page for a scene, whose
 * fragment is made on first request and kept.
 */
public class HomeContentPage implements KsContentPage {
    private final AdScene scene;
    private HomeContentFragment fragment;

    public HomeContentPage(AdScene scene) {
        this.scene = scene;
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = HomeContentFragment.newInstance(scene);
        }
        return fragment;
    }
}
