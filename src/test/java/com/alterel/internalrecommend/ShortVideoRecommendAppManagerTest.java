/*
 * Checks how ShortVideoRecommendAppManager reacts when the foreground app switches away from a
 * short-video package. A cloud config file turns the exit scan on and lists one package with its
 * main activity. A fake home activity makes com.test.home the launcher. Each switch is run to
 * completion on BackgroundThread. The second shortvideo log line then shows which return code
 * onAppExit reached, and the last switch is checked for its stat row.
 */
package com.alterel.internalrecommend;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.base.util.system.RuntimeCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoRecommendAppManagerTest {

    private static final String AWEME = "com.ss.android.ugc.aweme";
    private final Application app = RuntimeEnvironment.getApplication();

    private static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        // Clearing after each read keeps lines from one switch out of the next check.
        ShadowLog.clear();
        return lines;
    }

    private void switchTo(String oldPkg, String newPkg) {
        ShortVideoRecommendAppManager.getInstance().switchApplication(oldPkg, newPkg);
        // The switch is handled on BackgroundThread; idling its looper runs that work before the
        // logs are read.
        shadowOf(BackgroundThread.getHandler().getLooper()).idle();
    }

    @Test
    public void leavingAListedShortVideoAppForTheLauncherReportsTheRecommend() throws Exception {
        // The config turns the exit scan on and lists the package with its activity after a slash.
        FileWriter out = new FileWriter(new File(app.getFilesDir(), "cloud_config.properties"));
        out.write("section_short_video_exit_scan_switch.short_video_exit_scan_switch=true\n"
                + "section_short_video_exit_scan_switch.short_video_exit_scan_pkg_name="
                + AWEME + "/com.ss.android.ugc.aweme.main.MainActivity\n");
        out.close();
        ComponentName home = new ComponentName("com.test.home", "com.test.home.Home");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(home);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        pm.addIntentFilterForActivity(home, filter);
        // Clears lines logged during setup so the first read sees only the first switch.
        ShadowLog.clear();

        // Before RuntimeCheck is initialised, leaving the listed app for the launcher stops at
        // code 2.
        switchTo(AWEME, "com.test.home");
        assertTrue(logs("shortvideo").get(1).endsWith("return 2"));
        // Marks this as the :service process; afterwards, a switch to the same package stops at 3
        // and a switch to a non-launcher app at 6.
        RuntimeCheck.init(app.getPackageName() + ":service");
        switchTo(AWEME, AWEME);
        assertTrue(logs("shortvideo").get(1).endsWith("return 3"));
        switchTo(AWEME, "com.other.app");
        assertTrue(logs("shortvideo").get(1).endsWith("return 6"));
        // A package missing from the list is turned away with code 1.
        switchTo("com.unlisted", "com.test.home");
        assertTrue(logs("shortvideo").contains("ShortVideoRecommendAppManager:onAppExit(), return 1"));

        switchTo(AWEME, "com.test.home");
        // The same launcher switch as before, now after init, logs exactly one row naming the
        // exited package with is_run=1.
        assertEquals("[cm_appout_pop_run: is_run=1&pkgname_in=" + AWEME + "]", logs("infoc").toString());
    }
}
