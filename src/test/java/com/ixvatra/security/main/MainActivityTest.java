/*
 * Tests MainActivity's behaviour from a fresh start or after an earlier accepted run, through the
 * shared start, accepted and idle helpers. Routing is driven by ":FROM" and ":last_vp" intent
 * extras, checked by the pager's current item and the activities the shadows record as started.
 * Commands are invoked through CommanderManager by number, and several tests check that a second
 * call returns null. Cloud switches come from a properties file written into the app's files
 * folder before the code that reads it runs, and the update test serves its answer from a local
 * HTTP server.
 */
package com.ixvatra.security.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import com.alterel.configmanager.AppConfig;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.lottery.ui.LotteryActivity;
import com.cm.plugincluster.newmain.MAIN_TAB;
import com.cm.plugincluster.spec.CommanderManager;
import com.ixvatra.security.newmain.MainTabView;
import com.ixvatra.security.newmain.NewMainFragment;
import com.ixvatra.security.splash.HotSplashHelper;
import com.sun.net.httpserver.HttpServer;
import com.yh.android.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import static com.ixvatra.security.main.MainScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher screen's jobs, each from its start: the privacy page, the home with its tabs, the
 * splash and guide commands, the back key, the re-entry routes, permission results, the hot
 * splash, the update prompt and the cloud-config broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    final Application app = RuntimeEnvironment.getApplication();

    static void cloud(String lines) throws Exception {
        // FileWriter replaces the file rather than appending, so each call leaves only the given
        // lines.
        FileWriter out = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "cloud_config.properties"));
        out.write(lines);
        out.close();
    }

    static Intent from(int from, int lastVp) {
        // The returned intent names MainActivity explicitly and carries both routing extras.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(":FROM", from).putExtra(":last_vp", lastVp);
    }

    static boolean back(MainActivity a) {
        // Only a key-down event is sent; the return value is whether the activity handled the key.
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void firstStartShowsPrivacyPageThenAcceptShowsHomeWithSixTabs() {
        MainActivity a = start(null).get();
        // Before the privacy page is accepted, the main layout is laid out but hidden, and no tab
        // labels show.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.main_layout).getVisibility());
        String page = texts(a.getWindow().getDecorView());
        assertTrue(page.contains("Agree and start\n") && page.contains("Privacy policy\n"));
        assertFalse(page.contains("Tools\n"));

        a.findViewById(R.id.button_start_page_privacy_experience).performClick();
        // One second of looper time lets the accept take effect before the checks.
        idle(1000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_layout).getVisibility());
        assertNull(a.findViewById(R.id.splash_def_layout_root));
        // Page 0 is the home fragment, followed by five more pages matching the tab labels.
        assertTrue(a.mPagerAdapter.getItem(0) instanceof NewMainFragment);
        assertEquals(6, a.mPagerAdapter.getCount());
        assertTrue(texts(a.mTabView).startsWith("Home\nTools\nVideo\nGames\nNews\nMe\n"));
        assertTrue(a.isNoOverlayVisible());
    }

    @Test
    public void specialSourceSkipsPrivacyPageAndAdSplash() {
        // Source 86 shows the home at once, with no privacy page and no splash layout.
        MainActivity a = start(from(86, 0)).get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_layout).getVisibility());
        assertNull(a.findViewById(R.id.splash_def_layout_root));
        assertTrue(a.isNoOverlayVisible());
    }

    @Test
    public void laterStartEndsAdSplashRoutesLastTabAndTakesGuideCommandOnce() {
        // One accepted run, fully destroyed, makes the next start a later start.
        accepted().pause().stop().destroy();
        // :FROM 44 with :last_vp 3 asks for the video tab, applied once the pager has drawn
        MainActivity a = start(from(44, 3)).get();
        idle(500);
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_layout).getVisibility());
        assertTrue(a.isNoOverlayVisible());
        // Pager item 2 is the Video page in the order Home, Tools, Video.
        assertEquals(2, a.mViewPager.getCurrentItem());
        // the splash-end command was one-shot
        assertNull(CommanderManager.invokeCommandExpNull(1196035));

        // The first call with a guide name and type returns true and opens the lottery screen; the
        // repeat returns null.
        assertEquals(true, CommanderManager.invokeCommandExpNull(1196037, "guide_id_lottery", 1));
        assertEquals(LotteryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(CommanderManager.invokeCommandExpNull(1196037, "guide_id_lottery", 1));
    }

    @Test
    public void tabClicksAndSwipesSelectEachPage() {
        MainActivity a = accepted().get();
        MAIN_TAB[] tabs = {MAIN_TAB.TOOLS, MAIN_TAB.VIDEO, MAIN_TAB.GAME, MAIN_TAB.NEWS, MAIN_TAB.USER};
        // Home is item 0, so the i-th tab in this array selects item i + 1.
        for (int i = 0; i < tabs.length; i++) {
            a.mTabView.getTabView(tabs[i]).performClick();
            idle(40);
            assertEquals(i + 1, a.mViewPager.getCurrentItem());
            assertEquals(tabs[i], MainTabView.getCurSel());
        }
        // the host network counts as mobile: the video tab warned once, with a toast that has no view
        assertEquals(a.getString(R.string.toast_network_mobile), ShadowToast.getTextOfLatestToast());
        a.mViewPager.setCurrentItem(0, true);
        // A smooth scroll back to item 0 needs looper time to settle before the home tab is
        // selected again.
        idle(600);
        assertEquals(MAIN_TAB.MAIN, MainTabView.getCurSel());
    }

    @Test
    public void backToastsThenExitsWithinTwoSeconds() {
        MainActivity a = accepted().get();
        // The first back press is handled without finishing and shows the exit toast.
        assertTrue(back(a));
        assertEquals(a.getString(R.string.mainActicity_exitTips), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        idle(500);
        // A second press 500 ms later, inside two seconds, finishes the activity and sets the
        // exiting flag.
        assertTrue(back(a));
        assertTrue(a.isFinishing());
        assertTrue(a.mIsExiting);
    }

    @Test
    public void reEntryIntentsRouteToTheirTabs() {
        ActivityController<MainActivity> c = accepted();
        MainActivity a = c.get();
        c.newIntent(new Intent().putExtra(":FROM", 44).putExtra(":last_vp", 1));
        assertEquals(1, a.mViewPager.getCurrentItem());
        c.newIntent(new Intent().putExtra(":FROM", 254));
        // Source 254 selects item 4 and source 253 item 0, with no ":last_vp" needed.
        assertEquals(4, a.mViewPager.getCurrentItem());
        c.newIntent(new Intent().putExtra(":FROM", 253));
        assertEquals(0, a.mViewPager.getCurrentItem());
        // no extras: nothing is routed
        a.mViewPager.setCurrentItem(2, false);
        c.newIntent(new Intent());
        assertEquals(2, a.mViewPager.getCurrentItem());
        // 200 (the hot splash) shows the logo splash again, which the ad module ends at once
        c.newIntent(new Intent().putExtra(":FROM", 200));
        idle(40);
        assertTrue(a.isNoOverlayVisible());
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_layout).getVisibility());

        c.newIntent(new Intent().putExtra(":FROM", 70));
        // Source 70 finishes this instance and starts MainActivity again.
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        MainActivity.startWithTabClearTop(a, 44, 1);
        // The clear-top helper starts with exactly these two flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                shadowOf(a).getNextStartedActivity().getFlags());
    }

    @Test
    public void permissionResultsOfWifiTransfer() {
        // The request results are given to an activity whose privacy page was never accepted.
        MainActivity a = start(null).get();
        a.onRequestPermissionsResult(234, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Request 234 with location denied only toasts and starts nothing.
        assertEquals(a.getString(R.string.prohibit_location_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onRequestPermissionsResult(234, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Granted, it starts the transfer screen by class name.
        assertEquals("com.alterel.wifitransfer.WifiTransferActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hotSplashReopensMainAfterFiveMinutesAwayOnlyWithCloudSwitch() throws Exception {
        HotSplashHelper.getInstance().registerCallbacks(app);
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        other.pause().stop();
        // 600000 ms is ten minutes since the last splash, past the five-minute limit.
        AppConfig.getInstance().setLongValue2("KEY_LAST_SPLASH_TIME", System.currentTimeMillis() - 600000);
        other.restart();
        // Without the cloud switch, returning to the other activity starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        other.pause().stop();

        cloud("cm_cn_shadow_splash_3rdAD_switch.hot_switch=true\n");
        // Callbacks are registered again once the switch file exists, before the next return.
        HotSplashHelper.getInstance().registerCallbacks(app);
        AppConfig.getInstance().setLongValue2("KEY_LAST_SPLASH_TIME", System.currentTimeMillis() - 600000);
        other.restart();
        Intent hot = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), hot.getComponent().getClassName());
        // The reopened MainActivity carries source 200.
        assertEquals(200, hot.getIntExtra(":FROM", 0));
    }

    @Test
    public void backOffersTheCheckedUpdateBeforeExit() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/update.txt", exchange -> {
            // The single-line answer the update check receives, with mode 8.
            byte[] body = "mode=8 state=1 trigger=2 interval_hours=0\n".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        try {
            ServiceConfigManager.getInstance().setStringValue("update_check_url",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/update.txt");
            MainActivity a = accepted().get();
            // the home page's start-time check learns the mode-8 answer and opens the prompt's gate
            for (int i = 0; i < 100 && !AppConfig.getInstance(app).hasLastShowAllowChoiceUpdate(); i++) {
                idle(100);
                Thread.sleep(10);
            }
            idle(100);
            // the launch popup was the latest dialog until the back key
            Object popup = ShadowDialog.getLatestDialog();
            assertTrue(back(a));
            // A new dialog replaced the launch popup as the latest one, so back showed the update
            // prompt instead of the exit toast.
            assertNotSame(popup, ShadowDialog.getLatestDialog());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertNull(ShadowToast.getLatestToast());
            // Back neither toasts nor finishes while the update prompt is offered.
            assertFalse(a.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void cloudConfigBroadcastShowsNewsRedDot() throws Exception {
        cloud("main_tab_news_section.main_tab_news_reddot_show=true\n");
        MainActivity a = accepted().get();
        // The file exists before launch, yet the red dot stays off until the broadcast is
        // received.
        assertFalse(a.mTabView.hasRedDot(MAIN_TAB.NEWS));
        app.sendBroadcast(new Intent("com.cmplay.activesdk.cloud_cfg.update"));
        idle(40);
        // After the broadcast and 40 ms of looper time, the news tab shows the dot.
        assertTrue(a.mTabView.hasRedDot(MAIN_TAB.NEWS));
    }

    @Test
    public void guideCommandNeedsNameAndType() {
        accepted().pause().stop().destroy();
        start(null);
        // Without the type argument, the command returns false and opens nothing.
        assertEquals(false, CommanderManager.invokeCommandExpNull(1196037, "guide_id_lottery"));
        // one-shot even with bad arguments
        assertNull(CommanderManager.invokeCommandExpNull(1196037, "guide_id_lottery", 1));
    }
}
