/*
 * Forwards WebView chrome events to the news activity. Progress goes to updateProgress.
 * File-chooser requests come through the old name-matched openFileChooser methods and the API 21+
 * onShowFileChooser, and all of them go to the activity's single-Uri openFileChooser. Full-screen
 * custom views are added to and removed from the activity's root layout, and the view and its
 * callback are tracked in the activity's fields.
 */
package com.alterel.weather.sdk.news;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The news browser's chrome client: page progress, file uploads and full-screen (video) views.
 */
class ChromeClient extends WebChromeClient {

    private final NewsWebActivity activity;

    ChromeClient(NewsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.updateProgress(newProgress);
    }

    // File choosers of old WebViews (before API 21), found by name.
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        activity.openFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        activity.openFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        activity.openFileChooser(uploadMsg);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        // The Uri[] callback is wrapped so the activity handles both chooser styles through one
        // single-Uri callback. Returning true tells the WebView the request is taken.
        activity.openFileChooser(new FileChooserCallback(filePathCallback));
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view is shown at a time; a second request is declined at once by
        // reporting it hidden.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.rootParentLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.customView = view;
        activity.customViewCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        if (activity.customView == null) {
            return;
        }
        activity.rootParentLayout.removeView(activity.customView);
        activity.customView = null;
        // Tells the WebView the full-screen view is gone, then drops the callback.
        if (activity.customViewCallback != null) {
            activity.customViewCallback.onCustomViewHidden();
            activity.customViewCallback = null;
        }
    }
}
