package com.kwad.sdk.core.network;

import com.kwad.sdk.protocol.model.AdScene;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the short-video content SDK (its network layer): a request made for a scene,
 * whose body carries {@code adScene} as {"posId","adStyle"}.
 */
public abstract class AdRequest extends BaseCommonRequest {
    protected AdRequest(AdScene adScene) {
        JSONObject scene = new JSONObject();
        try {
            scene.put("posId", adScene.posId);
            scene.put("adStyle", adScene.adStyle);
        } catch (JSONException e) {
            // Unreachable: both keys are non-null.
        }
        putBody("adScene", scene);
    }
}
