package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.network.BaseResultData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the short-video content SDK (its response models): the hot-trend list. The list
 * is never null, and a JSON null element stays a null entry.
 */
public class TrendListResultData extends BaseResultData {
    public final List<TrendInfo> trends = new ArrayList<>();

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        JSONArray array = json.optJSONArray("trends");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            TrendInfo trend = null;
            if (item != null) {
                trend = new TrendInfo();
                trend.parseJson(item);
            }
            trends.add(trend);
        }
    }
}
