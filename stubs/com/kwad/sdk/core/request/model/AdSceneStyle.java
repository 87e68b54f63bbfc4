package com.kwad.sdk.core.request.model;

/**
 * Stands in for the short-video content SDK (its scene styles): the style a content request
 * writes into its AdScene.
 */
public enum AdSceneStyle {
    ContentAllianceAd(6);

    public final int adStyle;

    AdSceneStyle(int adStyle) {
        this.adStyle = adStyle;
    }
}
