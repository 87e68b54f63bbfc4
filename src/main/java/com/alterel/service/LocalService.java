package com.alterel.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.feedback.FeedBackDataBean;

/**
 * The app's local background service. Its static feedback senders run in the caller's process:
 * each uploads one feedback form on the background thread to the feedback server and posts the
 * server's answer as a FeedbackResultEvent.
 */
public class LocalService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void sendFeedback(Context context, String text, String contact, String[] imagePaths,
                                    String type, FeedBackDataBean bean) {
        upload(context, "", text, contact, imagePaths, type, bean);
    }

    public static void sendCpuFeedback(Context context, String text, String contact, String[] imagePaths,
                                       String type, FeedBackDataBean bean) {
        upload(context, "cpu", text, contact, imagePaths, type, bean);
    }

    public static void sendGameFeedback(Context context, String text, String contact, String[] imagePaths,
                                        String type, FeedBackDataBean bean) {
        upload(context, "game", text, contact, imagePaths, type, bean);
    }

    public static void sendAppFeedback(Context context, String text, String contact, String[] imagePaths,
                                       String type, FeedBackDataBean bean) {
        upload(context, "app", text, contact, imagePaths, type, bean);
    }

    public static void sendUninstallFeedback(Context context, String text, String contact, String type) {
        upload(context, "uninstall", text, contact, null, type, null);
    }

    private static void upload(Context context, String category, String text, String contact,
                               String[] imagePaths, String type, FeedBackDataBean bean) {
        BackgroundThread.post(new FeedbackUploadRunnable(context.getApplicationContext(), category, text,
                contact, imagePaths, type, bean));
    }
}
