package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.network.BaseResultData;
import com.kwad.sdk.protocol.model.AdScene;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the short-video content SDK (its response models): a feed answer. The list is
 * never null, and a JSON null element stays a null entry.
 */
public class AdResultData extends BaseResultData {
    public final AdScene adScene;
    public final List<AdTemplate> adTemplateList = new ArrayList<>();

    public AdResultData(AdScene adScene) {
        this.adScene = adScene;
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        parseTemplates(json.optJSONArray("adTemplateList"), adTemplateList);
    }

    static void parseTemplates(JSONArray array, List<AdTemplate> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            AdTemplate template = null;
            if (item != null) {
                template = new AdTemplate();
                template.parseJson(item);
            }
            into.add(template);
        }
    }
}
