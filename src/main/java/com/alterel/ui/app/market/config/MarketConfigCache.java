package com.alterel.ui.app.market.config;

import com.ixvatra.security.AppEnv;

import java.io.File;

/**
 * The market module's cached configuration, kept as files under {@code files/market_config}.
 */
public class MarketConfigCache {

    static final String DIR_NAME = "market_config";

    /**
     * Deletes the cached files, so the configuration is fetched again.
     */
    public static void clear() {
        File dir = new File(AppEnv.getContext().getFilesDir(), DIR_NAME);
        File[] files = dir.listFiles();
        // listFiles is null when the folder is missing; only direct entries are deleted, and
        // failed deletes are ignored.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
