package com.alterel.bitmapcache;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Puts a loaded icon into its AppIconImageView, unless the view was built for another URL since.
 */
class IconImageListener implements ImageLoader.ImageListener {

    private final AppIconImageView view;
    private final String url;

    IconImageListener(AppIconImageView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley first calls back with a null bitmap when the image is not cached; that call must
        // not replace the default.
        if (response.getBitmap() != null && url.equals(view.getUrl())) {
            view.setImageBitmap(response.getBitmap());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The default image stays.
    }
}
