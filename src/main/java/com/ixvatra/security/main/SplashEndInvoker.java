/*
 * Ends the logo splash and shows the main layout when its command fires. It records the splash end
 * time, removes the pending splash runnable from the handler and unregisters command 1196035. It
 * then hides the logo and the ad before refreshing the main layout.
 */
package com.ixvatra.security.main;

import com.alterel.hpsharelib.performance.appboot.AppBootManager;
import com.cm.plugincluster.spec.BaseCommander;
import com.cm.plugincluster.spec.CommandInvoker;
import com.ixvatra.security.util.TraceLog;

class SplashEndInvoker implements CommandInvoker {
    final MainActivity activity;
    final BaseCommander commander;

    SplashEndInvoker(MainActivity activity, BaseCommander commander) {
        this.activity = activity;
        this.commander = commander;
    }

    @Override
    public Object invoke(Object... params) {
        AppBootManager.recordSplashEndTime();
        this.activity.mHandler.removeCallbacks(this.activity.mSplashRunnable);
        this.commander.removeCommand(1196035);
        this.activity.hideLogoSplash();
        this.activity.hideSplashAd();
        this.activity.refreshMainLayout();
        TraceLog.log("setupTrace", "   MainActivity#开屏删除广告容器,展示首页: ");
        return null;
    }
}
