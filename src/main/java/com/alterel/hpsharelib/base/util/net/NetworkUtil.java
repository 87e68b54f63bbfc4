package com.alterel.hpsharelib.base.util.net;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.ixvatra.security.MoEnvContextUtil;

/**
 * Network helpers: the connection state and opening web pages.
 */
public class NetworkUtil {

    private static final String TAG = "NetworkUtil";

    /**
     * Opens the URL in the browser; a context that is not an Activity starts it in a new task.
     * A device with no browser only logs.
     */
    public static void openWebsite(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no browser for " + url, e);
        }
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        return getNetWorkInfoStatus(context)[0] != -1;
    }

    /**
     * True when the app may go online: always where the build asks no network-access question,
     * else once the user has allowed it.
     */
    public static boolean isAllowAccessNetwork(Context context) {
        return MoEnvContextUtil.isAllowAccessNetwork()
                || ServiceConfigManager.getInstance().isAllowAccessNetwork();
    }

    /**
     * True when the active network is a connected Wi-Fi.
     */
    public static boolean isWifiNetworkUp(Context context) {
        return getNetWorkInfoStatus(context)[0] == 1;
    }

    /**
     * The active connection: {1} for connected Wi-Fi, {0} for another connected network, {-1}
     * when none is connected.
     */
    public static int[] getNetWorkInfoStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return new int[] {-1};
        }
        return new int[] {info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0};
    }
}
