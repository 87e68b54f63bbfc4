package com.alterel.cleancloud;

import android.content.Context;

/**
 * Stand-in for the clean-cloud engine's host glue (see KCleanCloudManager): holds the app context.
 */
public class KCleanCloudGlue {

    private final Context mContext;

    public KCleanCloudGlue(Context context) {
        mContext = context;
    }
}
