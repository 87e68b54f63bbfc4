/*
 * Supplies a fixed provider class name to ProviderProxy's constructor and adds no other behaviour.
 */
package com.cm.coordinator.onews;

import org.acdd.android.compat.ProviderProxy;

public class ONewsProviderProxy extends ProviderProxy {
    public ONewsProviderProxy() {
        super("com.cmcm.onews.storage.ONewsProvider");
    }
}
