/*
 * Exercises ShortCutHelper, MachineInfo and LauncherUtilWrapper against Robolectric's shortcut
 * manager, package manager and log. The video-tab test creates a pinned shortcut, then reads back
 * its id, the extras of its launch intent, the toast, and the stat rows logged under the infoc tag
 * once the background looper has run. A second test shows that an empty name or a zero icon id
 * produces nothing. The launcher test first sees no launcher. It then registers a fake home
 * activity and a fake favorites content provider, and checks that the launcher name and the
 * desktop shortcut lookup follow them.
 */
package com.alterel.base.util.system;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.yh.android.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortCutHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Asks ShortcutManager on each call, so it always reflects shortcuts pinned so far in the
     * test.
     */
    private List<ShortcutInfo> pinned() {
        return app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
    }

    @Test
    public void videoTabShortcutIsPinnedToastedAndReported() {
        ShortCutHelper.createShortcutTab(app, "Video", R.drawable.cm_logo_for_buoy_small,
                ShortCutHelper.SHORT_CUT_TYPE_VIDEO);
        assertEquals(1, pinned().size());
        ShortcutInfo info = pinned().get(0);
        assertEquals("video", info.getId());
        Intent target = info.getIntent();
        assertEquals("com.ixvatra.security.main.MainActivity", target.getComponent().getClassName());
        // Defaults of 0 and true are picked so that a missing extra fails the check instead of
        // matching by chance.
        assertEquals(120, target.getIntExtra(":FROM", 0));
        assertEquals(3, target.getIntExtra(":last_vp", 0));
        assertFalse(target.getBooleanExtra("show_launcher_view", true));
        assertEquals(app.getString(R.string.shortcut_tips, "Video"), ShadowToast.getTextOfLatestToast());
        assertTrue(ShortCutHelper.isShortCutExistTab("Video", ShortCutHelper.SHORT_CUT_TYPE_VIDEO));
        assertFalse(ShortCutHelper.isShortCutExistTab("Video", ShortCutHelper.SHORT_CUT_TYPE_GAME));

        // The report rows appear only after BackgroundThread's looper runs, so it is advanced by
        // one second of fake time before the log is read.
        shadowOf(BackgroundThread.getHandler().getLooper()).idleFor(Duration.ofSeconds(1));
        int rows = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("infoc")) {
            if (item.msg.equals("cm_cn_shortcut: type=1&action=5")) {
                rows++;
            }
        }
        // Creating one shortcut must leave exactly two identical type=1&action=5 rows.
        assertEquals(2, rows);
    }

    @Test
    public void emptyNameOrNoIconMakesNothing() {
        // An empty name with a valid icon, then a valid name with icon id 0; neither may pin a
        // shortcut or show a toast.
        ShortCutHelper.createShortcutTab(app, "", R.drawable.cm_logo_for_buoy_small, 1);
        ShortCutHelper.createShortcutTab(app, "News", 0, 3);
        assertTrue(pinned().isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void launcherNameAndDesktopShortcutsForPlugins() {
        // Before any home activity or provider exists, the lookup gives an empty list and the
        // launcher name is an empty string.
        assertTrue(new LauncherUtilWrapper().getCMShortcutInfoOnDesktop("intent:#Intent;end").isEmpty());
        assertEquals("", MachineInfo.getInstance().getLauncherName());
        ComponentName home = new ComponentName("com.test.home", "com.test.home.Home");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(home);
        // An activity matching MAIN with the HOME and DEFAULT categories lets the package manager
        // report com.test.home as the launcher.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(home, filter);
        assertEquals("com.test.home", MachineInfo.getInstance().getLauncherName());

        // The provider is declared on a package named like the launcher, with a settings authority
        // and a read permission, so the desktop lookup can reach favorites through that launcher.
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.test.home.settings";
        provider.readPermission = "com.test.launcher.permission.READ_SETTINGS";
        PackageInfo info = new PackageInfo();
        info.packageName = "com.test.home";
        info.providers = new ProviderInfo[] {provider};
        pm.installPackage(info);
        // Creating FavoritesProvider with this ProviderInfo registers it under
        // com.test.home.settings for content queries.
        Robolectric.buildContentProvider(FavoritesProvider.class).create(provider);
        // Only the intent string the provider knows yields a row, titled Desk; any other intent
        // yields an empty list.
        assertEquals("Desk", new LauncherUtilWrapper().getCMShortcutInfoOnDesktop("intent:desk").get(0).title);
        assertTrue(new LauncherUtilWrapper().getCMShortcutInfoOnDesktop("intent:other").isEmpty());
    }

    /** A launcher's favorites table holding one shortcut, "Desk" with intent "intent:desk". */
    public static class FavoritesProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // addRow needs exactly as many values as the projection has columns, so callers must
            // ask for two columns, title first, then intent.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the selection intent=? with the argument intent:desk matches; every other query
            // returns an empty cursor with the requested columns.
            if ("intent=?".equals(selection) && "intent:desk".equals(args[0])) {
                cursor.addRow(new Object[] {"Desk", "intent:desk"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() { return true; }
        @Override
        public String getType(Uri uri) { return null; }
        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
