/*
 * Runs during the splash: it calls JunkUtils.ControlWait and then KHfdbSigns2LcdbHelper.HF2LC.
 * Only after both return does it set the splashing copy flag in the app config, so an exception in
 * either leaves the flag unset.
 */
package com.ixvatra.security.main;

import com.alterel.cleancloudhelper.KHfdbSigns2LcdbHelper;
import com.alterel.configmanager.AppConfig;
import com.alterel.junk.util.JunkUtils;
import com.ixvatra.security.AppEnv;

class SplashInitTask implements Runnable {
    final SplashDefActivity activity;

    SplashInitTask(SplashDefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JunkUtils.ControlWait();
        KHfdbSigns2LcdbHelper.HF2LC();
        AppConfig.getInstance(AppEnv.getApplication().getApplicationContext()).setSplashingIsCopyHftolc(true);
    }
}
