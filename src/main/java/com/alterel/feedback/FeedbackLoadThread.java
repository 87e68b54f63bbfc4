package com.alterel.feedback;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixvatra.security.AppEnv;

/**
 * Builds the device-info suffix that the next submitted description gets: model, Android release
 * and app version.
 */
class FeedbackLoadThread extends Thread {

    private final FeedbackFragment fragment;

    FeedbackLoadThread(FeedbackFragment fragment) {
        super("FeedbackLoadThread");
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Context context = AppEnv.getContext();
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the version stays empty
        }
        // The suffix is written before the flag, so a reader that sees the flag sees the suffix.
        fragment.pendingSuffix = FeedbackFragment.SEPARATOR + "model=" + Build.MODEL + "; android="
                + Build.VERSION.RELEASE + "; version=" + version;
        fragment.hasPendingSuffix = true;
    }
}
