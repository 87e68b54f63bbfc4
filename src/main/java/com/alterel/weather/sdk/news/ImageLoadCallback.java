package com.alterel.weather.sdk.news;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Saves a loaded ad picture into the picture cache under its URL.
 */
class ImageLoadCallback implements ImageLoader.ImageListener {

    private final NewsWebActivity activity;

    ImageLoadCallback(NewsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        // Volley may answer first with an empty container while the load runs, so only a real
        // bitmap is saved.
        if (container.getBitmap() != null) {
            activity.postSaveBitmap(container.getBitmap(), container.getRequestUrl());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No picture to keep.
    }
}
