/*
 * Sets AppConfig's SplashingIsCopyHftolc flag to true; SplashDefLayout starts it on a new thread
 * only while that flag reads false.
 */
package com.ixvatra.security.splash;

import com.alterel.configmanager.AppConfig;
import com.ixvatra.security.AppEnv;

class ConfigFlagRunnable implements Runnable {
    final SplashDefLayout layout;

    ConfigFlagRunnable(SplashDefLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        AppConfig.getInstance(AppEnv.getApplication().getApplicationContext()).setSplashingIsCopyHftolc(true);
    }
}
