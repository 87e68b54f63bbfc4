package com.cmcm.adsdk.dynamic;

import android.content.Context;

/**
 * Stand-in for the ad SDK's asset injector: no ad module loads here, so it does nothing.
 */
public class InjectAssetManager {

    private static final InjectAssetManager INSTANCE = new InjectAssetManager();

    public static InjectAssetManager getInstance() {
        return INSTANCE;
    }

    public void initAssetManager(Context context) {
    }
}
