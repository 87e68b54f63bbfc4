package com.alterel.ui.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alterel.hpsharelib.base.util.system.ComponentUtils;

/**
 * Opens app-store pages.
 */
public class MarketUtils {

    /**
     * Views the store URL (or a market deep link) with whatever handles it.
     */
    public static void openMarket(Context context, String url) {
        // The URL is not checked here; a link nothing can open is left to ComponentUtils.
        ComponentUtils.startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
