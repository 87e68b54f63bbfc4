package com.kwad.sdk.contentalliance.trends;

import com.kwad.sdk.protocol.model.AdScene;

/**
 * Stands in for the short-video content SDK (its trend page UI): holds the scene and the page
 * parameter that the page would be opened with.
 */
public class TrendPage {
    final AdScene scene;
    String param;

    public TrendPage(AdScene scene) {
        this.scene = scene;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
