package com.alterel.bitmapcache;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Puts a loaded icon into its AppIconImageView, unless the view was built for another URL since,
 * and hands each answer on to the caller's extra listener when there is one.
 */
class IconImageListener implements ImageLoader.ImageListener {

    private final AppIconImageView view;
    private final String url;
    private final ImageLoader.ImageListener extra;

    IconImageListener(AppIconImageView view, String url, ImageLoader.ImageListener extra) {
        this.view = view;
        this.url = url;
        this.extra = extra;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        if (response.getBitmap() != null && url.equals(view.getUrl())) {
            view.setImageBitmap(response.getBitmap());
        }
        if (extra != null) {
            extra.onResponse(response, isImmediate);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The default image stays.
        if (extra != null) {
            extra.onErrorResponse(error);
        }
    }
}
