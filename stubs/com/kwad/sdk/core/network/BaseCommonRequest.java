package com.kwad.sdk.core.network;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the short-video content SDK (its network layer): a request holding its JSON body
 * and query parameters; subclasses fill them in buildHeader and buildBody or their constructors.
 */
public abstract class BaseCommonRequest implements RequestTask {
    private final JSONObject body = new JSONObject();
    private final Map<String, String> params = new LinkedHashMap<>();

    protected BaseCommonRequest() {
        buildHeader();
        buildBody();
    }

    protected void buildHeader() {
    }

    protected void buildBody() {
    }

    public void putBody(String key, String value) {
        putJson(key, value);
    }

    public void putBody(String key, long value) {
        putJson(key, value);
    }

    public void putBody(String key, JSONObject value) {
        putJson(key, value);
    }

    private void putJson(String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            // Only a null key or a non-finite number fails here; the field is left out.
        }
    }

    public void putParam(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
