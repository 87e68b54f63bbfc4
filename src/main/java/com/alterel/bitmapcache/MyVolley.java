package com.alterel.bitmapcache;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.ixvatra.security.AppEnv;

import java.io.File;

/**
 * The app's one Volley request queue, with a disk cache in {@code cache/volley}, and the image
 * loader over it with a memory cache of decoded bitmaps.
 */
public class MyVolley {

    /**
     * Created on the first getInstance, on the context from AppEnv.
     */
    private static MyVolley sInstance;

    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    private MyVolley(Context context) {
        // Built by hand: Volley.newRequestQueue would pick the Apache client on old platforms.
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        // A hand-built queue must be started, or no request ever runs.
        requestQueue.start();
        // One loader, so every icon view shares its memory cache.
        imageLoader = new ImageLoader(requestQueue, new LruImageCache());
    }

    public static synchronized MyVolley getInstance() {
        if (sInstance == null) {
            sInstance = new MyVolley(AppEnv.getContext());
        }
        return sInstance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Fetches the image into the queue's disk cache only, past the image loader's memory cache,
     * and hands the decoded bitmap to the listener.
     */
    public void preLoadImageIntoDiskOnly(String url, Response.Listener<Bitmap> listener) {
        // 0, 0 keeps the full size; RGB_565 takes half the memory of ARGB_8888. With a null error
        // listener, a failed load calls nothing.
        requestQueue.add(new ImageRequest(url, listener, 0, 0, Bitmap.Config.RGB_565, null));
    }
}
