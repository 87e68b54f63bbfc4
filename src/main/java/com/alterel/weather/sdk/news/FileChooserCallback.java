package com.alterel.weather.sdk.news;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Hands the one chosen file (or null on cancel) to a page's API 21+ file chooser callback.
 */
class FileChooserCallback implements ValueCallback<Uri> {

    private final ValueCallback<Uri[]> callback;

    FileChooserCallback(ValueCallback<Uri[]> callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(Uri value) {
        // A null value becomes a null array, the API's signal for cancel; otherwise a one-element
        // array.
        callback.onReceiveValue(value == null ? null : new Uri[] {value});
    }
}
