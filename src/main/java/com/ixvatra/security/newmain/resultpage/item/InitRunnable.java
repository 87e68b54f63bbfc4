/*
 * Background task posted by ScanCacheItem that loads plugin 9 and passes completion to an
 * InitCallback bound to this runnable.
 */
package com.ixvatra.security.newmain.resultpage.item;

import com.plug.loader.PluginLoader;

class InitRunnable implements Runnable {
    final ScanCacheItem owner;

    InitRunnable(ScanCacheItem owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PluginLoader.loadPlugin(9, new InitCallback(this));
    }
}
