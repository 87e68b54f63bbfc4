package com.alterel.splashad.host;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cm.plugincluster.spec.CommanderManager;

/**
 * Stand-in for the splash-ad module that the main screen hosts. No ad is ever available: a load
 * ends at once with the splash-end command (1196035), posted to the main thread, and the
 * lifecycle hooks have nothing to do.
 */
public class SplashAdHost {

    static final int COMMAND_SPLASH_END = 1196035;

    private static final SplashAdHost INSTANCE = new SplashAdHost();

    public static SplashAdHost getInstance() {
        return INSTANCE;
    }

    public void loadAd(Activity activity) {
        loadAd(activity, 1);
    }

    public void loadAd(Activity activity, int scene) {
        new Handler(Looper.getMainLooper()).post(new SplashEndRunnable());
    }

    public void doMainActivityOnCreate() {
    }

    public void doMainActivityOnStart() {
    }

    public void doMainActivityOnReStart() {
    }

    public void doMainActivityOnPause() {
    }

    public void doMainActivityOnStop() {
    }

    public void doMainActivityOnDestroy() {
    }
}

/**
 * Ends the splash as a finished ad would.
 */
class SplashEndRunnable implements Runnable {

    @Override
    public void run() {
        CommanderManager.invokeCommandExpNull(SplashAdHost.COMMAND_SPLASH_END);
    }
}
