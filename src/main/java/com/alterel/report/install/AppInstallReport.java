package com.alterel.report.install;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of a newly installed app (table cm_app_install): its package, version code and
 * version name; an unknown package reports version 0.
 */
public class AppInstallReport extends BaseTracer {

    private AppInstallReport() {
        super("cm_app_install");
    }

    public static AppInstallReport create(Context context, String pkg) {
        AppInstallReport report = new AppInstallReport();
        // Kept when the package is gone: ver 0 and vname "".
        int versionCode = 0;
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Gone again before the report: the version stays unknown.
        }
        report.set("pkg", pkg);
        report.set("ver", versionCode);
        report.set("vname", versionName);
        // The row is built but not sent; the caller reports it.
        return report;
    }
}
