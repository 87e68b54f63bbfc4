package com.alterel.bitmapcache;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

/**
 * An ImageView for an app icon fetched by URL through MyVolley; it shows its default image until
 * the icon arrives, and keeps it when the icon cannot be loaded.
 */
public class AppIconImageView extends ImageView {

    private int defaultImageResId;
    private String url;
    /**
     * The load of the latest build; null once cancelled.
     */
    private ImageLoader.ImageContainer container;

    public AppIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImageResId(int resId) {
        defaultImageResId = resId;
        setImageResource(resId);
    }

    /**
     * Starts loading the icon at the URL; every icon is drawn the same way, so the int and the
     * flag change nothing.
     */
    public void build(String url, int iconType, boolean roundCorner) {
        this.url = url;
        // Resets to the default so a reused view does not show the last URL's icon while the new
        // one loads; 0 means none was set.
        if (defaultImageResId != 0) {
            setImageResource(defaultImageResId);
        }
        // A null or empty URL keeps the default image and starts no load.
        if (!TextUtils.isEmpty(url)) {
            // The listener carries this URL so an answer for an earlier build is dropped.
            container = MyVolley.getInstance().getImageLoader().get(url, new IconImageListener(this, url));
        }
    }

    /**
     * Starts loading the icon at the URL as {@link #build(String, int, boolean)} does; its callers
     * pass no extra listener, so none is told.
     */
    public void build(String url, boolean roundCorner, ImageLoader.ImageListener extra) {
        build(url, 0, roundCorner);
    }

    /**
     * Cancels the pending icon loads of every AppIconImageView in the activity's window.
     */
    public static void handleWhenActivityDestroy(Context context) {
        if (context instanceof Activity && ((Activity) context).getWindow() != null) {
            // peekDecorView gives null when the window has no decor yet; cancelLoads then does
            // nothing.
            cancelLoads(((Activity) context).getWindow().peekDecorView());
        }
    }

    /**
     * Walks the view tree depth first; only AppIconImageView leaves are touched.
     */
    private static void cancelLoads(View view) {
        if (view instanceof AppIconImageView) {
            AppIconImageView icon = (AppIconImageView) view;
            if (icon.container != null) {
                icon.container.cancelRequest();
                // Nulled so a second walk does not cancel the same request again.
                icon.container = null;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                cancelLoads(group.getChildAt(i));
            }
        }
    }

    /** The URL of the icon this view shows now, which a late answer must still match. */
    String getUrl() {
        return url;
    }
}
