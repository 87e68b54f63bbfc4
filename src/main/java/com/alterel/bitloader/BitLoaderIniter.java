/*
 * A single shared instance keeps the context given to init.
 */
package com.alterel.bitloader;

import android.content.Context;

/**
 * Keeps the application context for bitmap decoding.
 */
public class BitLoaderIniter {

    private static final BitLoaderIniter INSTANCE = new BitLoaderIniter();

    private Context mContext;

    public static BitLoaderIniter getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Null stays null; else only the application context is kept.
        mContext = context == null ? null : context.getApplicationContext();
    }
}
