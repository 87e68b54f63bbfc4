package com.ixvatra.security.newmain;

import com.cm.plugincluster.core.proxy.JunkManagerActivityProxy;

/**
 * Opens the junk screen for a result once the junk pre-show is done.
 */
class JunkPreShowCallback implements Runnable {
    final NewMainFragment fragment;

    JunkPreShowCallback(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.startTargetActivity(JunkManagerActivityProxy.getActivityCls(), 10);
    }
}
