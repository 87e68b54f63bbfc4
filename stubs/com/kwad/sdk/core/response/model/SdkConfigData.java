package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.network.BaseResultData;

import org.json.JSONObject;

/**
 * Stands in for the short-video content SDK (its response models): the SDK config, the AB config
 * and the refresh interval in seconds, an hour when the answer gives none.
 */
public class SdkConfigData extends BaseResultData {
    public JSONObject abConfig;
    public long requestInterval = 3600L;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        abConfig = json.optJSONObject("abConfig");
        requestInterval = json.optLong("requestInterval", 3600L);
    }
}
