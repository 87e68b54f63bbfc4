package com.ixvatra.security.newmain;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad module's home-header ad: no head ad is ever available, so the header keeps
 * its one page; the state reports are dropped with the ad.
 */
public class MainHeadAdHelper {

    /**
     * Told whether a requested head ad has loaded.
     */
    public interface HeadAdCallback {
        void onLoaded();

        void onFailed();
    }

    public static boolean isHeadAdEnabled() {
        return false;
    }

    public static boolean canShowHeadAd(int index, boolean preload) {
        return false;
    }

    public static View getHeadAdView(Activity activity, boolean preload, HeadAdCallback callback) {
        return null;
    }

    public static void reportHeadAdState(int state, int reason, int code) {
    }

    /**
     * The report code of a load: 1 while loading, 2 otherwise.
     */
    public static int toReportCode(boolean loading) {
        return loading ? 1 : 2;
    }
}
