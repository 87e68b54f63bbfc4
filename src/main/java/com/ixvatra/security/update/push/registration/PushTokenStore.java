/*
 * Gives process-wide access to the tokens of four push providers. Each getter reads
 * ServiceConfigManager under its own key, so every call sees the current config and gets "" when
 * the value is absent. The singleton is created once, under synchronization, from the application
 * context, which the constructor does not keep.
 */
package com.ixvatra.security.update.push.registration;

import android.content.Context;

import com.alterel.hpsharelib.configmanager.ServiceConfigManager;

public class PushTokenStore {
    private static PushTokenStore instance;

    /**
     * The context must be non-null on the first call, because getApplicationContext is called on
     * it.
     */
    public static synchronized PushTokenStore getInstance(Context context) {
        if (instance == null) {
            instance = new PushTokenStore(context.getApplicationContext());
        }
        return instance;
    }

    public PushTokenStore(Context context) {
    }

    public String getMiToken() {
        return ServiceConfigManager.getInstance().getStringValue("push_extra_key_mi", "");
    }

    public String getHmsPushToken() {
        return ServiceConfigManager.getInstance().getStringValue("push_extra_hms_push_token", "");
    }

    public String getOppoToken() {
        return ServiceConfigManager.getInstance().getStringValue("push_extra_key_oppo", "");
    }

    public String getVivoToken() {
        return ServiceConfigManager.getInstance().getStringValue("push_extra_key_vivo", "");
    }
}
