package com.kwad.sdk.core.response.model;

import org.json.JSONObject;

/**
 * Stands in for the short-video content SDK (its response models): one video of a feed.
 */
public class AdTemplate {
    public long photoId;
    public String coverUrl;

    public void parseJson(JSONObject json) {
        photoId = json.optLong("photoId");
        coverUrl = json.optString("coverUrl");
    }
}
