package com.ixvatra.security.update.push;

import android.content.Context;
import android.text.TextUtils;

import com.alterel.hpsharelib.configmanager.ServiceConfigManager;

/**
 * Where the push reports go: the base URL in the setting {@code push_server_base_url}, with the
 * reg-id report at {@code /regid} and the message-action report at {@code /action}.
 */
public class PushServerConfig {

    private static final String PUSH_SERVER_BASE_URL = "push_server_base_url";

    private final String baseUrl;

    private PushServerConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * The configured server, or null without a context or when no base URL is set.
     */
    public static PushServerConfig getInstance(Context context) {
        // The context is only checked for null; the setting itself comes from the config manager.
        if (context == null) {
            return null;
        }
        String baseUrl = ServiceConfigManager.getInstance().getStringValue(PUSH_SERVER_BASE_URL, "");
        // Null here means no base URL is set, and callers must check for it before asking for a
        // report URL.
        return TextUtils.isEmpty(baseUrl) ? null : new PushServerConfig(baseUrl);
    }

    public String getRegIdReportUrl() {
        // The base is used as it stands, so a base ending in a slash gives "//regid".
        return baseUrl + "/regid";
    }

    public String getActionReportUrl() {
        return baseUrl + "/action";
    }
}
