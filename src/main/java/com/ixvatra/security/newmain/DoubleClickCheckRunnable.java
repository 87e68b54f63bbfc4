package com.ixvatra.security.newmain;

import com.alterel.hpsharelib.configmanager.UIConfigManager;
import com.ixvatra.security.AppEnv;
import com.ixvatra.security.task.BaseRunnable;

/**
 * Marks the ad double-click check as done, so it runs once.
 */
class DoubleClickCheckRunnable extends BaseRunnable {
    final NewMainFragment fragment;

    DoubleClickCheckRunnable(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        UIConfigManager.getInstanse(AppEnv.getContext()).setREPORT_AD_DOUBLECLICK(true);
    }
}
