package com.ixvatra.security;

import android.content.Context;

import com.alterel.configmanager.AppConfig;

/**
 * Whether this process is the app's first launch or its first after an upgrade: the package's
 * versionCode is compared, once per process, with the one stored at the last start.
 */
public class LaunchState {

    private static final String KEY_LAUNCH_VERSION_CODE = "launch_version_code";

    private static Context sCheckedContext;
    private static boolean sFirstLaunch;

    /**
     * No stored code is a first launch and no upgrade; another stored code is an upgrade. The
     * current code is then stored, so the next process counts as a later start.
     */
    public static synchronized void refresh() {
        Context context = AppEnv.getContext();
        // A context equal to the last one means this process has already compared the codes.
        // Before AppEnv is attached both are null, so the check is skipped and isFirstLaunch
        // answers false.
        if (context == sCheckedContext) {
            return;
        }
        sCheckedContext = context;
        AppConfig config = AppConfig.getInstance(context);
        int stored = config.getIntValue2(KEY_LAUNCH_VERSION_CODE, 0);
        int current = MoEnvContextUtil.getVersionCode(context);
        if (current == -1) {
            // An unreadable package still counts as a stored start.
            current = 1;
        }
        // Stored 0 and current 120 gives a first launch and no upgrade. Stored 110 gives an
        // upgrade. Stored 120 leaves both stored flags as they were.
        sFirstLaunch = stored == 0;
        if (stored != current) {
            config.setVersionUpgrade(!sFirstLaunch);
            config.setIntValue2(KEY_LAUNCH_VERSION_CODE, current);
        }
    }

    public static synchronized boolean isFirstLaunch() {
        refresh();
        return sFirstLaunch;
    }
}
