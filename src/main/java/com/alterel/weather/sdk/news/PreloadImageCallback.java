/*
 * Passes a Volley bitmap response to the activity to be cached under the activity's sharePicUrl,
 * read when the response arrives.
 */
package com.alterel.weather.sdk.news;

import android.graphics.Bitmap;

import com.android.volley.Response;

/**
 * Saves the preloaded share picture into the picture cache.
 */
class PreloadImageCallback implements Response.Listener<Bitmap> {

    private final NewsWebActivity activity;

    PreloadImageCallback(NewsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Bitmap bmp) {
        activity.postSaveBitmap(bmp, activity.sharePicUrl);
    }
}
