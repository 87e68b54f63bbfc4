/*
 * Plugin-load callback from InitRunnable that reaches the ScanCacheItem through owner.owner and
 * starts its cache scan after a load succeeds.
 */
package com.ixvatra.security.newmain.resultpage.item;

import com.plug.callback.PluginInitCallback;

class InitCallback extends PluginInitCallback {
    final InitRunnable owner;

    InitCallback(InitRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onInitSuccess(int cmdid) {
        super.onInitSuccess(cmdid);
        // super.onInitSuccess runs for every id first; only sortOrder 104 or 107 starts a scan.
        if (owner.owner.sortOrder == 104
                || owner.owner.sortOrder == 107)
            owner.owner.startCacheScan();
        else if (owner.owner.sortOrder == 103) {
        }
    }

}
