/*
 * Robolectric tests of the home page's result cards built by NewMainListAdapter. load() creates a
 * fresh activity and adapter, passing a refresh callback that counts refreshes and a listener that
 * records events. Rows are inflated through getView and checked for title, subtitle and red
 * subtitle colour. Other tests check card clicks, the cloud switch that adds the short-video card,
 * the WeChat cache scan with its stored figure, and the boost state derived from memory info and
 * the last clean time.
 */
package com.ixvatra.security.newmain.resultpage;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.ixvatra.security.newmain.boost.BoostStateHelper;
import com.ixvatra.security.newmain.resultpage.item.JunkItem;
import com.yh.android.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultCardsTest {

    private static final long MB = 1024L * 1024;

    /**
     * The listener appends here in call order, so event order can be asserted as a list string.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Incremented by the refresh callback. Each setData call runs it once, so it reads 1 after
     * load() and 2 after a second setData.
     */
    private int refreshes;
    private Activity activity;
    private NewMainListAdapter adapter;

    /** Records what the cards tell the home page. */
    private final ResultCard.ResultCardListener listener = new ResultCard.ResultCardListener() {
        @Override
        public void onActionDone() {
            events.add("done");
        }

        @Override
        public void onActionSelected(int sortOrder) {
            events.add("selected " + sortOrder);
        }
    };

    private void load() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new NewMainListAdapter(activity);
        adapter.setData(() -> refreshes++, new ArrayList<Integer>(), false, listener);
    }

    private View row(int position) {
        // A null convertView makes the adapter build a fresh row for each call.
        return adapter.getView(position, null, new ListView(activity));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private boolean isRed(View row) {
        // A subtitle counts as red only when its text colour equals the red colour resource
        // exactly.
        return ((TextView) row.findViewById(R.id.item_main_result_page_text_sub)).getCurrentTextColor()
                == activity.getResources().getColor(R.color.main_result_text_sub_color_red);
    }

    private String string(int id) {
        return activity.getString(id);
    }

    private static void idle() {
        // The background looper is drained twice, then the main looper, so work the background
        // thread posts to the main looper is run in the same idle().
        shadowOf(BackgroundThread.getHandler().getLooper()).idle();
        shadowOf(BackgroundThread.getHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheCardsWithRedSubtitlesForProblems() throws Exception {
        load();
        assertEquals(1, refreshes);
        // Seven cards are shown with no WeChat installed and the short-video switch off.
        assertEquals(7, adapter.getCount());

        View junk = row(0);
        assertEquals(string(R.string.clean_history_button), text(junk, R.id.item_main_result_page_text));
        assertEquals(string(R.string.garbage_clean_sub_over_three_days), text(junk, R.id.item_main_result_page_text_sub));
        assertTrue(isRed(junk));
        View notification = row(2);
        assertEquals(string(R.string.notification_no_open), text(notification, R.id.item_main_result_page_text_sub));
        assertTrue(isRed(notification));
        View security = row(3);
        assertEquals(string(R.string.main_security_tab_never_scan_red_dot), text(security, R.id.item_main_result_page_text_sub));
        assertTrue(isRed(security));
        assertFalse(isRed(row(4)));

        // A recycled card row is bound again; a row of another kind is not reused.
        View other = new View(activity);
        other.setTag("other");
        // A row of the same kind is bound again and returned as the same object. A view tagged
        // "other" is replaced with a new row instead.
        assertSame(junk, adapter.getView(1, junk, null));
        assertNotSame(other, adapter.getView(1, other, null));

        // The short-video card comes with its cloud switch on the next load.
        FileWriter out = new FileWriter(new File(activity.getFilesDir(), "cloud_config.properties"));
        out.write("section_short_video_control.short_video_control_switch=true\n");
        out.close();
        adapter.setData(() -> refreshes++, new ArrayList<Integer>(), false, listener);
        // With the switch on, a new setData adds the eighth card and refreshes once more.
        assertEquals(8, adapter.getCount());
        assertEquals(2, refreshes);
    }

    @Test
    public void clicksOpenTheScreenOrTellTheHomePage() {
        load();
        // The clock moves a second before each click in this test, so the clicks are spaced one
        // second of system time apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        row(4).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.alterel.ui.space.SpaceManagerGuideActivity", started.getComponent().getClassName());
        // The storage screen is started with "from" set to 30.
        assertEquals(30, started.getIntExtra("from", 0));
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("infoc")) {
            // The OR accumulates over every logged item, so the flag is true if any one message
            // matches.
            reported |= item.msg.equals("cm_cooler_newmain: item=3&action=2");
        }
        assertTrue(reported);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        events.clear();
        View boost = row(1);
        boost.findViewById(R.id.item_main_result_page_button).performClick();
        boost.performClick();
        // The button reports the card's sort order, 106, and a click on the row itself reports
        // done, in that order.
        assertEquals("[selected 106, done]", events.toString());
    }

    @Test
    public void weChatCacheScanStoresTheSystemFigureAndRedrawsTheCard() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // Usage-stats access, an installed WeChat package and a stored cache figure together make
        // the WeChat card appear and its scan run.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        StorageStats stats = new StorageStats();
        stats.cacheBytes = 500 * MB;
        shadowOf(app.getSystemService(StorageStatsManager.class)).addStorageStats(
                StorageManager.UUID_DEFAULT, "com.tencent.mm", Process.myUserHandle(), stats);

        load();
        // Eight cards here: the WeChat card is added to the seven default ones.
        assertEquals(8, adapter.getCount());
        idle();
        // After idle() the scan has stored 200 MB, and the card below shows that same stored
        // figure in its subtitle.
        assertEquals(200 * MB, ServiceConfigManager.getInstance().getLongValue("key_wechat_last_scanning_cache", 0));
        assertTrue(events.contains("done"));
        View weChatRow = row(2);
        assertEquals(string(R.string.main_wechat_clean_item_title), text(weChatRow, R.id.item_main_result_page_text));
        assertEquals("200MB" + string(R.string.main_menu_qq_text_sub1), text(weChatRow, R.id.item_main_result_page_text_sub));
        assertTrue(isRed(weChatRow));

        // Within six hours of that scan a new card does not scan again.
        stats.cacheBytes = 900 * MB;
        load();
        idle();
        assertEquals(200 * MB, ServiceConfigManager.getInstance().getLongValue("key_wechat_last_scanning_cache", 0));
    }

    @Test
    public void boostStateFollowsTheDeviceMemoryAndTheLastClean() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4096 * MB;
        memory.availMem = 1024 * MB;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
        // 1024 MB free out of 4096 MB means 3072 MB in use, and 3072 / 4096 is 75 %.
        assertEquals(75, BoostStateHelper.getUsedMemoryPercent());
        // With no "boost_clean_time" stored, a clean counts as due.
        assertTrue(BoostStateHelper.isBoostCleanDue());

        ServiceConfigManager.getInstance().setLongValue("boost_clean_time", System.currentTimeMillis() - 9 * 60 * 1000);
        // A clean nine minutes ago is not yet due, while eleven minutes ago is; the cut-off lies
        // between the two.
        assertFalse(BoostStateHelper.isBoostCleanDue());
        // Cleaned recently, and 75 % is over the threshold of 40: the boost card turns red.
        JunkItem boost = new JunkItem(RuntimeEnvironment.getApplication(), 106, null);
        assertEquals("Memory in use: 75%", boost.getSubtitle().toString());
        assertTrue(boost.highlighted);

        ServiceConfigManager.getInstance().setLongValue("boost_clean_time", System.currentTimeMillis() - 11 * 60 * 1000);
        assertTrue(BoostStateHelper.isBoostCleanDue());
    }
}
