package com.kwad.sdk.core.response.model;

import org.json.JSONObject;

/**
 * Stands in for the short-video content SDK (its response models): one hot trend.
 */
public class TrendInfo {
    public long trendId;

    public void parseJson(JSONObject json) {
        trendId = json.optLong("trendId");
    }
}
