/*
 * Passes one fixed provider class name to ProviderProxy; all behaviour comes from that base class.
 */
package com.cm.coordinator.hl;

import org.acdd.android.compat.ProviderProxy;

public class TTFileProviderProxy extends ProviderProxy {
    public TTFileProviderProxy() {
        super("com.bytedance.sdk.openadsdk.TTFileProvider");
    }
}
