package com.alterel.feedback;

import android.os.Build;

import com.ixvatra.security.update.UpdateConfig;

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
        // Example suffix: SEPARATOR followed by "model=Pixel 7; android=14; version=6.2.0".
        String version = UpdateConfig.getInstance().getVersionName();
        // The suffix is written before the flag, so a reader that sees the flag sees the suffix.
        fragment.pendingSuffix = FeedbackFragment.SEPARATOR + "model=" + Build.MODEL + "; android="
                + Build.VERSION.RELEASE + "; version=" + version;
        // Nothing here appends the suffix; it only becomes available to the fragment.
        fragment.hasPendingSuffix = true;
    }
}
