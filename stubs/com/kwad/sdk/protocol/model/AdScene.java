package com.kwad.sdk.protocol.model;

/**
 * Stands in for the short-video content SDK (its scene model): the placement a request is made
 * for, sent in every AdRequest body as {"posId","adStyle"}.
 */
public class AdScene {
    public long posId;
    public int adStyle;

    public AdScene(long posId) {
        this.posId = posId;
    }
}
