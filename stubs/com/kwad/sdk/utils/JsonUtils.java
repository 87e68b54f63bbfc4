package com.kwad.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the short-video content SDK (its JSON helpers).
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static void putValue(JSONObject json, String key, int value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // Only a null key fails; the field is left out.
        }
    }
}
