package com.alterel.settings.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Drives LocalWebActivity's loading, page and error states from the WebView's callbacks.
 */
class LocalWebViewClient extends WebViewClient {

    private final LocalWebActivity activity;
    /**
     * Set by an error of the current load and cleared when the next load starts.
     */
    private boolean mError;

    LocalWebViewClient(LocalWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Reset here so a reload after an error can show the page again.
        mError = false;
        activity.showLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A failed load also finishes; the error panel stays until the next load starts.
        if (!mError) {
            activity.showWebView();
        }
    }

    /**
     * Main-frame errors; the newer callback forwards them here by default.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mError = true;
        activity.showError();
    }
}
