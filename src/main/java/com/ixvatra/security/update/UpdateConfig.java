package com.ixvatra.security.update;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alterel.hpsharelib.base.util.HostHelper;

/**
 * Version facts the update check and the about screen read about the running app.
 */
public class UpdateConfig {

    private static final UpdateConfig INSTANCE = new UpdateConfig();

    public static UpdateConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The installed versionName, or "" when the package cannot be read.
     */
    public String getVersionName() {
        Context context = HostHelper.getAppContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
