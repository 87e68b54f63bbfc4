package com.alterel.bitmapcache;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView for an app icon fetched by URL through MyVolley; it shows its default image until
 * the icon arrives, and keeps it when the icon cannot be loaded.
 */
public class AppIconImageView extends ImageView {

    private int defaultImageResId;
    private String url;
    private int iconType;
    private boolean roundCorner;

    public AppIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImageResId(int resId) {
        defaultImageResId = resId;
        setImageResource(resId);
    }

    /**
     * Starts loading the icon at the URL; the int and flag are kept with it as given.
     */
    public void build(String url, int iconType, boolean roundCorner) {
        this.url = url;
        this.iconType = iconType;
        this.roundCorner = roundCorner;
        if (defaultImageResId != 0) {
            setImageResource(defaultImageResId);
        }
        if (!TextUtils.isEmpty(url)) {
            MyVolley.getInstance().getImageLoader().get(url, new IconImageListener(this, url));
        }
    }

    /** The URL of the icon this view shows now, which a late answer must still match. */
    String getUrl() {
        return url;
    }
}
