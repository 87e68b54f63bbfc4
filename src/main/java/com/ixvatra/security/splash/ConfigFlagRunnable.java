package com.ixvatra.security.splash;

import com.alterel.cleancloudhelper.KHfdbSigns2LcdbHelper;
import com.alterel.configmanager.AppConfig;
import com.alterel.junk.util.JunkUtils;
import com.ixvatra.security.AppEnv;

/**
 * Copies the signature database as SplashInitTask does, then persists the splash-copied flag, so
 * checkPermissionAndDeviceId stops launching this runnable.
 */
class ConfigFlagRunnable implements Runnable {
    final SplashDefLayout layout;

    ConfigFlagRunnable(SplashDefLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        JunkUtils.ControlWait();
        KHfdbSigns2LcdbHelper.HF2LC();
        AppConfig.getInstance(AppEnv.getApplication().getApplicationContext()).setSplashingIsCopyHftolc(true);
    }
}
