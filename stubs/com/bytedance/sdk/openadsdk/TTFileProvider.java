package com.bytedance.sdk.openadsdk;

import android.support.v4.content.FileProvider;

/**
 * Stand-in for the Pangle ad SDK's file provider: a plain FileProvider, served through the host's
 * TTFileProviderProxy.
 */
public class TTFileProvider extends FileProvider {
}
