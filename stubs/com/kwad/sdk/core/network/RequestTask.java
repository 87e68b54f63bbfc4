package com.kwad.sdk.core.network;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stands in for the short-video content SDK (its network layer): one request as JsonRequest sends
 * it, a full URL, a JSON body and query parameters.
 */
public interface RequestTask {
    String getPath();

    JSONObject getBody();

    Map<String, String> getParams();
}
