/*
 * A started service that, from onCreate to onDestroy, keeps two receivers registered through
 * CmBroadcastManager: one for battery and screen broadcasts and one for package adds and removals.
 * It only logs each start command it gets. Its static helpers work without the service running.
 * The five feedback senders differ only in the category string they pass to a
 * FeedbackUploadRunnable queued on the background thread. The package and home-page notifiers
 * start the service with an action and, for packages, the package name, so each such call also
 * creates the service if it is not running.
 */
package com.alterel.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.feedback.FeedBackDataBean;
import com.alterel.hpcommonlib.utils.CmBroadcastManager;
import com.drarivik.cleaner.receiver.BatteryInfoReceiver;
import com.drarivik.cleaner.receiver.UninstallBroadcastReceiver;

/**
 * The app's local background service. Its static feedback senders run in the caller's process:
 * each uploads one feedback form on the background thread to the feedback server and posts the
 * server's answer as a FeedbackResultEvent. While it runs, it holds the battery and package
 * receivers, which Android delivers those broadcasts to only when registered at run time; the
 * package receiver tells it of each install, update and uninstall.
 */
public class LocalService extends Service {

    private static final String TAG = "LocalService";
    /**
     * These are the actions of the start intents; onStartCommand logs them together with the pkg
     * extra.
     */
    public static final String ACTION_PACKAGE_INSTALLED = "com.alterel.service.ACTION_PACKAGE_INSTALLED";
    public static final String ACTION_PACKAGE_UNINSTALLED = "com.alterel.service.ACTION_PACKAGE_UNINSTALLED";
    public static final String ACTION_PACKAGE_REPLACED = "com.alterel.service.ACTION_PACKAGE_REPLACED";
    public static final String ACTION_MAIN_START = "com.alterel.service.ACTION_MAIN_START";
    public static final String ACTION_MAIN_DESTROY = "com.alterel.service.ACTION_MAIN_DESTROY";
    public static final String EXTRA_PKG = "pkg";

    private BatteryInfoReceiver batteryInfoReceiver;
    private UninstallBroadcastReceiver uninstallReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Screen on/off and power connect/disconnect share the battery receiver's filter, so that
        // receiver also learns when the screen turns on or off.
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        batteryFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        batteryFilter.addAction(Intent.ACTION_SCREEN_ON);
        batteryFilter.addAction(Intent.ACTION_SCREEN_OFF);
        batteryInfoReceiver = new BatteryInfoReceiver(this);
        CmBroadcastManager.getInstance(this).registerReceiver(batteryInfoReceiver, batteryFilter);
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        packageFilter.addDataScheme("package");
        uninstallReceiver = new UninstallBroadcastReceiver();
        CmBroadcastManager.getInstance(this).registerReceiver(uninstallReceiver, packageFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Log.d(TAG, intent.getAction() + " " + intent.getStringExtra(EXTRA_PKG));
        }
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service until another start intent arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregisters both receivers registered in onCreate so that they do not outlive the
        // service.
        CmBroadcastManager.getInstance(this).unregisterReceiver(batteryInfoReceiver);
        CmBroadcastManager.getInstance(this).unregisterReceiver(uninstallReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start the service.
        return null;
    }

    public static void sendFeedback(Context context, String text, String contact, String[] imagePaths,
                                    String type, FeedBackDataBean bean) {
        // General feedback goes with an empty category; the other senders use cpu, game, app or
        // uninstall.
        upload("", text, contact, imagePaths, type, bean);
    }

    public static void sendCpuFeedback(Context context, String text, String contact, String[] imagePaths,
                                       String type, FeedBackDataBean bean) {
        upload("cpu", text, contact, imagePaths, type, bean);
    }

    public static void sendGameFeedback(Context context, String text, String contact, String[] imagePaths,
                                        String type, FeedBackDataBean bean) {
        upload("game", text, contact, imagePaths, type, bean);
    }

    public static void sendAppFeedback(Context context, String text, String contact, String[] imagePaths,
                                       String type, FeedBackDataBean bean) {
        upload("app", text, contact, imagePaths, type, bean);
    }

    public static void sendUninstallFeedback(Context context, String text, String contact, String type) {
        // Uninstall feedback carries no images and no data bean, so no question, reason or file
        // type fields are sent.
        upload("uninstall", text, contact, null, type, null);
    }

    public static void notifyPackageInstalled(Context context, String pkg) {
        notifyPackage(context, ACTION_PACKAGE_INSTALLED, pkg);
    }

    public static void notifyPackageUninstalled(Context context, String pkg) {
        notifyPackage(context, ACTION_PACKAGE_UNINSTALLED, pkg);
    }

    public static void notifyPackageReplaced(Context context, String pkg) {
        notifyPackage(context, ACTION_PACKAGE_REPLACED, pkg);
    }

    /**
     * The home page is up: starts the service, so its receivers run while the app is in use.
     */
    public static void onMainStart(Context context) {
        context.startService(new Intent(context, LocalService.class).setAction(ACTION_MAIN_START));
    }

    /**
     * The home page is gone; the service keeps running and is told so.
     */
    public static void onMainDestroy(Activity activity) {
        // A null activity sends nothing.
        if (activity != null) {
            activity.startService(new Intent(activity, LocalService.class).setAction(ACTION_MAIN_DESTROY));
        }
    }

    /**
     * Each package notice goes through startService, which creates the service when needed and
     * delivers the intent to onStartCommand.
     */
    private static void notifyPackage(Context context, String action, String pkg) {
        Intent intent = new Intent(context, LocalService.class);
        intent.setAction(action);
        intent.putExtra(EXTRA_PKG, pkg);
        context.startService(intent);
    }

    private static void upload(String category, String text, String contact,
                               String[] imagePaths, String type, FeedBackDataBean bean) {
        // The runnable captures all the arguments, so the caller returns at once and the upload
        // runs later on the background thread.
        BackgroundThread.post(new FeedbackUploadRunnable(category, text, contact, imagePaths, type, bean));
    }
}
