/*
 * Supplies a fixed provider class name to the ProviderProxy constructor and defines nothing else.
 */
package com.cm.coordinator.hl;

import org.acdd.android.compat.ProviderProxy;

public class TTMultiProviderProxy extends ProviderProxy {
    public TTMultiProviderProxy() {
        super("com.bytedance.sdk.openadsdk.multipro.TTMultiProvider");
    }
}
