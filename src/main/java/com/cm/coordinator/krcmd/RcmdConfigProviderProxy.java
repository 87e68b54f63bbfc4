/*
 * A ProviderProxy whose only code hands a fixed provider class name to the base constructor.
 */
package com.cm.coordinator.krcmd;

import org.acdd.android.compat.ProviderProxy;

public class RcmdConfigProviderProxy extends ProviderProxy {
    public RcmdConfigProviderProxy() {
        super("com.drarivik.krcmd.sharedprefs.RcmdConfigProvider");
    }
}
