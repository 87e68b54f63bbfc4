package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.network.BaseResultData;
import com.kwad.sdk.protocol.model.AdScene;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the short-video content SDK (its response models): the videos of a trend. The
 * list is never null.
 */
public class TrendFeedResultData extends BaseResultData {
    public final AdScene adScene;
    public final List<AdTemplate> adTemplateList = new ArrayList<>();

    public TrendFeedResultData(AdScene adScene) {
        this.adScene = adScene;
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        AdResultData.parseTemplates(json.optJSONArray("adTemplateList"), adTemplateList);
    }
}
