package com.kwad.sdk.core.request.model;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the short-video content SDK (its request models): the device part of a request
 * body, from the facts that need no Context.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static JSONObject create() {
        JSONObject device = new JSONObject();
        try {
            device.put("model", Build.MODEL);
            device.put("manufacturer", Build.MANUFACTURER);
            device.put("osApi", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            // Unreachable: all keys are non-null.
        }
        return device;
    }
}
