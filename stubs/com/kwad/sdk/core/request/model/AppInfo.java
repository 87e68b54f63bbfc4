package com.kwad.sdk.core.request.model;

import org.json.JSONObject;

/**
 * Stands in for the short-video content SDK (its request models): the app part of a request
 * body, empty here, since it needs facts that only the SDK's own context gathers.
 */
public final class AppInfo {
    private AppInfo() {
    }

    public static JSONObject create() {
        return new JSONObject();
    }
}
