package com.ixvatra.security;

import com.alterel.cleancloud.KCleanCloudGlue;

/**
 * Part of the clean-cloud stand-in (see KCleanCloudManager): hands the engine a plain glue holding
 * the app context.
 */
public class CleanCloudGlueProvider {

    public static KCleanCloudGlue get() {
        return new KCleanCloudGlue(AppEnv.getContext());
    }
}
