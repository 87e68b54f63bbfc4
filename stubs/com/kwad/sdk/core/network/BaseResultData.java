package com.kwad.sdk.core.network;

import org.json.JSONObject;

/**
 * Stands in for the short-video content SDK (its network layer): the common part of every answer,
 * {@code result} (1 is success) and {@code errorMsg}.
 */
public class BaseResultData {
    public int result;
    public String errorMsg;

    public void parseJson(JSONObject json) {
        result = json.optInt("result");
        errorMsg = json.optString("errorMsg");
    }
}
