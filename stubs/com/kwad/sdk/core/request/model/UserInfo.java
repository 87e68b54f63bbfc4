package com.kwad.sdk.core.request.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Stands in for the short-video content SDK (its request models): the user part of a request
 * body, the user's locale.
 */
public final class UserInfo {
    private UserInfo() {
    }

    public static JSONObject create() {
        JSONObject user = new JSONObject();
        try {
            user.put("locale", Locale.getDefault().toString());
        } catch (JSONException e) {
            // Unreachable: the key is non-null.
        }
        return user;
    }
}
