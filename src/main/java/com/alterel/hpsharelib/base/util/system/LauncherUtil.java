package com.alterel.hpsharelib.base.util.system;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.cm.plugincluster.common.CMShortcutInfo;
import com.ixvatra.security.AppEnv;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Launcher facts for the host and its plugins: the default home app, whether a package is a
 * launcher, and the shortcuts on the launcher's desktop (its favorites provider).
 */
public class LauncherUtil {

    /**
     * These are prefixes. The launcher package is appended, giving one stored flag per launcher,
     * such as started_on_launcher_ followed by the package.
     */
    private static final String STARTED_ON_LAUNCHER = "started_on_launcher_";
    private static final String FIX_LAUNCHER_STATE = "fix_launcher_state_";

    private static LauncherUtil sInstance;

    private String mCurrentLauncherName;

    /**
     * Created lazily. It is synchronized so two threads cannot each build an instance.
     */
    public static synchronized LauncherUtil getInst() {
        if (sInstance == null) {
            sInstance = new LauncherUtil();
        }
        return sInstance;
    }

    /**
     * The package of the default home activity, or "" when there is none (no launcher, or several
     * with no default, where the system's chooser answers). A found name is kept until refresh.
     */
    public synchronized String getCurrentLauncherName(boolean refresh) {
        // An empty result is not cached, so every call repeats the lookup until a launcher is
        // found.
        if (refresh || TextUtils.isEmpty(mCurrentLauncherName)) {
            // Cleared first, so a refresh that finds no default returns "" rather than the old
            // name.
            mCurrentLauncherName = "";
            ResolveInfo info = AppEnv.getAppContext().getPackageManager()
                    .resolveActivity(homeIntent(), PackageManager.MATCH_DEFAULT_ONLY);
            // With no default set, resolveActivity gives the system chooser, whose package is
            // "android". That counts as no launcher.
            if (info != null && info.activityInfo != null && !"android".equals(info.activityInfo.packageName)) {
                mCurrentLauncherName = info.activityInfo.packageName;
            }
        }
        return mCurrentLauncherName;
    }

    /**
     * 1 when the app has not yet been started on the given launcher, else 0.
     */
    public int isFirstStartOnLauncher(String launcherPkg) {
        // The flag stays false until haveStartedOnThisLauncher stores true, so a launcher never
        // seen gives 1.
        return ServiceConfigManager.getInstance().getBooleanValue(STARTED_ON_LAUNCHER + launcherPkg, false) ? 0 : 1;
    }

    /**
     * Records that the app has been started on the current launcher.
     */
    public void haveStartedOnThisLauncher() {
        // Uses the cached name. Nothing is stored when no default launcher is known.
        String launcher = getCurrentLauncherName(false);
        if (!TextUtils.isEmpty(launcher)) {
            ServiceConfigManager.getInstance().setBooleanValue(STARTED_ON_LAUNCHER + launcher, true);
        }
    }

    /**
     * Records whether the shortcuts on the given launcher have been fixed.
     */
    public void setFixLauncherState(String launcherPkg, boolean fixed) {
        ServiceConfigManager.getInstance().setBooleanValue(FIX_LAUNCHER_STATE + launcherPkg, fixed);
    }

    /**
     * True when the package has a home activity.
     */
    public static boolean isLauncherApp(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        // All home activities are queried, not just the default, so a non-default launcher counts
        // too.
        List<ResolveInfo> homes = AppEnv.getAppContext().getPackageManager()
                .queryIntentActivities(homeIntent(), 0);
        for (ResolveInfo info : homes) {
            if (info.activityInfo != null && pkg.equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The desktop shortcuts whose intent URI equals the given one. Empty when no launcher
     * favorites provider is installed or it cannot be read.
     */
    public static List<CMShortcutInfo> getCMShortcutInfoOnDesktop(String intentUri) {
        List<CMShortcutInfo> result = new ArrayList<CMShortcutInfo>();
        Context context = AppEnv.getAppContext();
        String authority = findFavoritesAuthority(context);
        // A null URI returns the empty list before any query is made.
        if (TextUtils.isEmpty(authority) || intentUri == null) {
            return result;
        }
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            // The intent column must match exactly. A URI that differs in any part finds nothing.
            cursor = resolver.query(Uri.parse("content://" + authority + "/favorites"),
                    new String[] { "title", "intent" }, "intent=?", new String[] { intentUri }, null);
            while (cursor != null && cursor.moveToNext()) {
                result.add(new CMShortcutInfo(cursor.getString(0), cursor.getString(1)));
            }
        } catch (Exception e) {
            // A provider may refuse the read or lack these columns. Any failure returns the rows
            // read so far.
            e.printStackTrace();
        } finally {
            // Closed in finally, so a failure while reading still releases the cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private static Intent homeIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
    }

    /**
     * The authority of the first installed provider read under a launcher's READ_SETTINGS
     * permission, or null.
     */
    private static String findFavoritesAuthority(Context context) {
        // Walks every installed package's providers, and does so again on each shortcut query.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
        for (PackageInfo info : packages) {
            if (info.providers == null) {
                continue;
            }
            for (ProviderInfo provider : info.providers) {
                // Pattern.matches needs the whole string to match: the permission must contain
                // "launcher" and end in READ_SETTINGS.
                if (provider.readPermission != null
                        && Pattern.matches(".*launcher.*READ_SETTINGS", provider.readPermission)) {
                    // The first match wins, in the package manager's order, when several launchers
                    // are installed.
                    return provider.authority;
                }
            }
        }
        return null;
    }
}
