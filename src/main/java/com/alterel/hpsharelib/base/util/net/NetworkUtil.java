package com.alterel.hpsharelib.base.util.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.alterel.hpsharelib.base.util.system.ComponentUtils;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.ixvatra.security.AppEnv;
import com.ixvatra.security.MoEnvContextUtil;

/**
 * Network helpers: the connection state and opening web pages.
 */
public class NetworkUtil {

    /**
     * Opens the URL in the browser; a context that is not an Activity starts it in a new task.
     * A device with no browser only logs.
     */
    public static void openWebsite(Context context, String url) {
        // ComponentUtils adds FLAG_ACTIVITY_NEW_TASK for a non-Activity context and catches a
        // missing browser or a refused start, so those never throw here.
        ComponentUtils.startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        // Any connected type counts, Wi-Fi or not.
        return getNetWorkInfoStatus(context)[0] != -1;
    }

    /**
     * True when the app may go online: always where the build asks no network-access question,
     * else once the user has allowed it.
     */
    public static boolean isAllowAccessNetwork(Context context) {
        // The build-level flag is checked first. When it is true, the stored user answer is never
        // read.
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
        // The result is a one-element array, and only element 0 is ever set.
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like no connection.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return new int[] {-1};
        }
        return new int[] {info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0};
    }

    /**
     * The kind of the active connection: 0 none, 1 Wi-Fi, 2, 3 or 4 a mobile network of that
     * generation (4 also for newer ones), 5 any other.
     */
    public static int getCurrentNetType() {
        // Uses the AppEnv context, so callers need not pass one.
        ConnectivityManager manager = (ConnectivityManager) AppEnv.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Ethernet, Bluetooth and any other non-mobile type all map to 5.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 5;
        }
        // Subtypes not listed here, including LTE and unknown ones, fall through to 4.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            default:
                return 4;
        }
    }
}
