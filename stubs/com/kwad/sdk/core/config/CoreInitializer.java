package com.kwad.sdk.core.config;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stands in for the short-video content SDK (its core set-up): keeps the app context, gives the
 * default UI type and stores the AB config in prefs {@code ksadsdk_config}/{@code ab_config}.
 */
public final class CoreInitializer {
    private static Context appContext;

    private CoreInitializer() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static int getUiType() {
        return 0;
    }

    public static void updateAbConfig(Context context, JSONObject abConfig) {
        if (abConfig == null) {
            return;
        }
        context.getSharedPreferences("ksadsdk_config", Context.MODE_PRIVATE).edit()
                .putString("ab_config", abConfig.toString()).apply();
    }
}
