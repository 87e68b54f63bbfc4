package com.ixvatra.security;

import com.ixvatra.security.splash.HotSplashHelper;

/**
 * AppEnv of the UI process (the package name): the AppEnv start-up, then the hot splash's
 * watch on the app's return to the foreground.
 */
public class UiProcessApp extends AppEnv {

    @Override
    public void onCreate() {
        // The base start-up runs first, so the splash callbacks are registered only after every
        // module has been set up.
        super.onCreate();
        HotSplashHelper.getInstance().registerCallbacks(getApplication());
    }
}
