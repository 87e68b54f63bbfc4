package com.ixvatra.security.newmain;

import android.app.Activity;
import android.content.Intent;

import com.alterel.base.ActivityLauncher;
import com.cm.plugincluster.junkplus.JunkPlusPluginSpaceProxy;

/**
 * Opens the screens of other modules that the home page links to.
 */
public class MainToolsNavigator {

    /**
     * Opens the special cleaning screen of the app (a package of SpecialWrapperConstant) in the
     * junk-plus plugin; subPage -1 opens its first page.
     */
    public static void startSpecialApp(Activity activity, String packageName, int from, int subPage) {
        JunkPlusPluginSpaceProxy.getInstance().startSpecialAppActivity(activity, packageName, from, subPage);
    }

    /**
     * Opens the Wi-Fi transfer module's screen, named by class as the module is separate.
     */
    public static void openWifiTransfer(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.alterel.wifitransfer.WifiTransferActivity");
        ActivityLauncher.startSafely(activity, intent);
    }
}
