package com.ixvatra.security.newmain;

import com.cm.plugincluster.common.PushDataClientObserver;

/**
 * Reloads the home cards when the cloud pushes new configuration.
 */
class CloudUpdateObserver implements PushDataClientObserver {
    final NewMainFragment fragment;

    CloudUpdateObserver(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPushDataChanged() {
        fragment.updateJunkData(true);
    }
}
