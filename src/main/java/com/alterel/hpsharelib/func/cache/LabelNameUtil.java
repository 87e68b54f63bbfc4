/*
 * Builds a map from installed package names to their display labels using PackageManager and keeps
 * it in one shared instance; init does the slow lookups before taking any lock.
 */
package com.alterel.hpsharelib.func.cache;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixvatra.security.AppEnv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cache of the installed apps' labels by package name, filled at startup off the main thread.
 */
public class LabelNameUtil {

    private static final LabelNameUtil INSTANCE = new LabelNameUtil();

    private final Map<String, String> labels = new HashMap<String, String>();

    public static LabelNameUtil getInstance() {
        return INSTANCE;
    }

    public void init() {
        PackageManager pm = AppEnv.getContext().getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        // Filling a local map first means the lock is held only for the swap, so code locking on
        // labels never sees a half-filled cache.
        Map<String, String> loaded = new HashMap<String, String>();
        for (ApplicationInfo app : apps) {
            loaded.put(app.packageName, String.valueOf(pm.getApplicationLabel(app)));
        }
        synchronized (labels) {
            labels.clear();
            labels.putAll(loaded);
        }
    }
}
