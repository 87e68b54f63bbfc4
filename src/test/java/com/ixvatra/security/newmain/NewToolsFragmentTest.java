/*
 * Robolectric tests for the tools tab. Each test hosts NewToolsFragment in a FragmentActivity at
 * 360×900 dp and finds rows by their visible text. The tests cover icons and colors, red dots, the
 * activities each tool opens, the auto-start guide dialog, the notification count, the locker
 * promote banner and the refresh calls. Cloud config is written as a properties file in the app's
 * files folder before hosting. Red-dot state is read from the "ui_config" preferences, and stats
 * come from the "infoc" log tag. A static flag controls the answer of a commander that a test
 * registers for the notification service.
 */
package com.ixvatra.security.newmain;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.configmanager.AppConfig;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.cm.plugincluster.common.newmain.mainlistitem.Event.ToolsBaseEvent;
import com.cm.plugincluster.newmain.CmLiteIconFontDef;
import com.cm.plugincluster.spec.BaseCommander;
import com.cm.plugincluster.spec.CommandInvoker;
import com.cm.plugincluster.spec.CommanderManager;
import com.yh.android.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class NewToolsFragmentTest {

    /** Answer of the test's notification-service command while it is registered. */
    private static volatile boolean notificationServiceOn;

    private ActivityController<FragmentActivity> controller;
    private NewToolsFragment fragment;

    /**
     * Each call builds a new activity and fragment and replaces both fields, so a second host() in
     * one test reads a fresh page. Pending transactions run at once, so the view exists before
     * idle runs any posted work.
     */
    private void host() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = NewToolsFragment.newInstance(0);
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commit();
        controller.get().getSupportFragmentManager().executePendingTransactions();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Overwrites the whole cloud config file; the tests write it before hosting the page.
     */
    private static void cloudConfig(String text) throws Exception {
        FileWriter out = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "cloud_config.properties"));
        out.write(text);
        out.close();
    }

    /**
     * Null until something writes the red-dot message key.
     */
    private static String redMessage() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ui_config", Context.MODE_PRIVATE)
                .getString("main_tool_red_mes", null);
    }

    /**
     * Keeps only the locker promote rows, in log order, so reports().get(n) is the n-th such row.
     */
    private static List<String> reports() {
        List<String> rows = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("infoc")) {
            if (item.msg.startsWith("cm_tools_locker_window")) {
                rows.add(item.msg);
            }
        }
        return rows;
    }

    private ListView listView() {
        return (ListView) fragment.getView().findViewById(R.id.listview);
    }

    /** The row or grid cell that shows the text. */
    private View row(String text) {
        TextView label = find(listView(), text);
        assertNotNull(text, label);
        View v = label;
        // Climbs the parents to the first ToolBeanView, which is the whole row or grid cell.
        while (!(v instanceof ToolBeanView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Depth-first search in child order; returns the first TextView whose text equals the given
     * text exactly, or null if none does.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the row and returns the class name of the activity it started.
     */
    private String clickAndNextActivity(String name) {
        row(name).performClick();
        return shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Polls up to 500 times, 10 ms apart, running the main looper each time so the posted end of
     * the update can arrive; fails if it is still updating after about 5 s.
     */
    private static void awaitUpdate(NewToolsAdapter adapter) throws InterruptedException {
        for (int i = 0; i < 500 && adapter.isUpdating(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(adapter.isUpdating());
    }

    /**
     * Pause then resume stands for leaving the tab and coming back, which is when the tab
     * re-checks its dots and guide.
     */
    private void backToTab() {
        controller.pause().resume();
        idle();
    }

    @Test
    public void list() throws Exception {
        // The skin flag with a navigation color must tint the title bar 0xFFFF8800.
        cloudConfig("skin_ab_test.skin_enabled=true\nskin_ab_test.skin_navigationcolor=#FF8800\n");
        host();
        for (String name : new String[] {"Recommended", "Battery saver", "All tools",
                "Notification cleaner", "Settings", "About", "Feedback"}) {
            assertTrue(name, row(name).isShown());
        }
        assertEquals(0xFF58BFDC, iconColor("Settings"));
        assertEquals(0xFF608DED, iconColor("About"));
        assertEquals(0xFFFF8800, ((ColorDrawable) fragment.getView()
                .findViewById(R.id.title_bar_background_view).getBackground()).getColor());
        // About shows a red dot before it has ever been opened.
        assertEquals(View.VISIBLE, row("About").findViewById(R.id.newRedDot).getVisibility());

        // The battery saver's cell, bound again to another tool, shows the plain icon.
        NewToolItemRecommendGridItemView cell = (NewToolItemRecommendGridItemView) row("Battery saver");
        // Rebinds the cell to tool 41, which has the about string and a font icon.
        cell.bindToolBean(0, NewToolBean.create(41, R.string.main_tools_about, new CmLiteIconFontDef("A", Color.WHITE)));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.new_tool_recommend_grid_item_icon).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.new_tool_recommend_grid_item_icon_battery).getVisibility());
    }

    private int iconColor(String name) {
        GradientDrawable circle = (GradientDrawable) row(name).findViewById(R.id.tool_icon_wrap).getBackground();
        return circle.getColor().getDefaultColor();
    }

    @Test
    public void openTools() {
        host();
        assertEquals("com.alterel.meplugin.setting.ui.SettingsActivity", clickAndNextActivity("Settings"));
        assertEquals("com.alterel.feedback.FeedBackActivity", clickAndNextActivity("Feedback"));
        assertEquals("com.alterel.notificationclean.ui.NotificationCleanGuideActivity",
                clickAndNextActivity("Notification cleaner"));
        // A title is no tool: it opens nothing.
        row("All tools").performClick();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        assertEquals("com.alterel.settings.ui.CnAboutActivity", clickAndNextActivity("About"));
        backToTab();
        assertEquals(View.GONE, row("About").findViewById(R.id.newRedDot).getVisibility());
        // The message lists the tool ids still flagged. In refreshApi, 41 is listed before any
        // visit; here it is gone after About was opened.
        fragment.refreshAdapter(true);
        assertEquals("8,22,40,43", redMessage());
        // The dot stays gone for a new page.
        host();
        assertEquals(View.GONE, row("About").findViewById(R.id.newRedDot).getVisibility());
    }

    @Test
    public void autoStartGuideAfterBatterySaver() {
        host();
        // Coming back without having clicked a tool must show no dialog.
        backToTab();
        assertNull("no tool clicked, no guide", ShadowDialog.getLatestDialog());

        // After the battery saver is opened and the tab is shown again, the guide dialog appears.
        // Its "Allow" button opens the app details settings, and a further return does not show it
        // again.
        assertEquals("com.alterel.boost.acc.ui.AppStandbyMainActivity", clickAndNextActivity("Battery saver"));
        backToTab();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertNotNull(find(guide.getWindow().getDecorView(), "Allow auto-start"));
        find(guide.getWindow().getDecorView(), "Allow").performClick();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(controller.get()).getNextStartedActivity().getAction());
        backToTab();
        assertEquals("shown once", 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void notificationCount() {
        // The app's start counts the active notifications (none) on the background thread.
        shadowOf(BackgroundThread.getHandler().getLooper()).idle();
        // The stored count is 5, yet with no notification service answering, the row shows only
        // the red dot.
        ServiceConfigManager.getInstance().setIntValue("main_tools_notification_counts", 5);
        host();
        View plain = row("Notification cleaner");
        assertEquals(View.VISIBLE, plain.findViewById(R.id.newRedDot).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.description).getVisibility());

        // While the flag is set, command 1155082 answers TRUE; the finally block clears the flag
        // for later tests.
        CommanderManager.registerCommander(new NotificationServiceCommander());
        notificationServiceOn = true;
        try {
            host();
            View counted = row("Notification cleaner");
            assertEquals(View.GONE, counted.findViewById(R.id.newRedDot).getVisibility());
            TextView description = (TextView) counted.findViewById(R.id.description);
            assertEquals(View.VISIBLE, description.getVisibility());
            assertEquals("5 notifications", description.getText().toString());
            // The recycled row drops the count once there is none to show.
            ServiceConfigManager.getInstance().setIntValue("main_tools_notification_counts", 0);
            // With the count back at 0, the refresh reuses the same row view, hides the
            // description and shows the dot again.
            fragment.refreshAdapter(true);
            idle();
            assertSame(counted, row("Notification cleaner"));
            assertEquals(View.GONE, description.getVisibility());
            assertEquals(View.VISIBLE, counted.findViewById(R.id.newRedDot).getVisibility());
        } finally {
            notificationServiceOn = false;
        }
    }

    /** Serves command 1155082 with the test's answer. */
    static class NotificationServiceCommander extends BaseCommander {
        @Override
        protected SparseArray<CommandInvoker> buildFancyCommands() {
            SparseArray<CommandInvoker> commands = new SparseArray<>();
            // Answers TRUE while the flag is set and null otherwise.
            commands.put(1155082, params -> notificationServiceOn ? Boolean.TRUE : null);
            return commands;
        }
    }

    private View showPromote() {
        // Zeroing the last-shown time makes the promote due again; the 1.5 s idle lets its delayed
        // show run.
        AppConfig.getInstance().setLongValue2("tools_locker_promote_last_time", 0);
        host();
        fragment.setRedDotShown(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        View promote = fragment.getView().findViewById(R.id.tools_locker_promote_container);
        assertEquals(View.VISIBLE, promote.getVisibility());
        return promote;
    }

    @Test
    public void lockerPromote() throws Exception {
        // With the switch off, the container is never inflated and nothing is reported.
        host();
        fragment.setRedDotShown(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull("switch off: not inflated", fragment.getView().findViewById(R.id.tools_locker_promote_container));
        assertTrue(reports().isEmpty());

        cloudConfig("locker_tools_dialog_control.locker_tools_dialog_switch=true\n");
        View promote = showPromote();
        // Each showing raises the times count and logs action=1; the close button hides it with
        // action=3.
        assertEquals(1, AppConfig.getInstance().getToolsLockerPromoteTimes());
        assertEquals("cm_tools_locker_window: action=1", reports().get(0));
        promote.findViewById(R.id.tools_locker_promote_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, promote.getVisibility());
        assertEquals("cm_tools_locker_window: action=3", reports().get(1));

        promote = showPromote();
        // Two upward moves of 100 and then 50 px scroll the list, which hides the promote with
        // action=4. That is row 3 because row 2 is the second showing.
        long t = SystemClock.uptimeMillis();
        listView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        listView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        listView().dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_MOVE, 100, 150, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, promote.getVisibility());
        assertEquals("cm_tools_locker_window: action=4", reports().get(3));

        promote = showPromote();
        assertEquals(3, AppConfig.getInstance().getToolsLockerPromoteTimes());
        // Stopping the activity hides the third showing with action=5, for six rows in all: three
        // shows and three hides.
        controller.pause().stop();
        assertEquals(View.GONE, promote.getVisibility());
        assertEquals("cm_tools_locker_window: action=5", reports().get(5));
        assertEquals("each hide reported once", 6, reports().size());

        // Three showings used up: no promote any more.
        AppConfig.getInstance().setLongValue2("tools_locker_promote_last_time", 0);
        host();
        assertNull(fragment.getView().findViewById(R.id.tools_locker_promote_container));
    }

    @Test
    public void refreshApi() throws Exception {
        // A fragment that was never attached must take every refresh call and event without
        // writing the red-dot message.
        NewToolsFragment detached = new NewToolsFragment();
        detached.refreshData(true);
        detached.refreshAdapter(true);
        detached.reloadAdapter();
        detached.onEventInUiThread(new ToolsBaseEvent());
        assertNull(redMessage());

        host();
        NewToolsAdapter adapter = (NewToolsAdapter) listView().getAdapter();
        fragment.refreshAdapter(true);
        assertEquals("8,22,40,41,43", redMessage());
        awaitUpdate(adapter);
        // Clears the key, so the null read later shows that a refresh was skipped.
        RuntimeEnvironment.getApplication().getSharedPreferences("ui_config", Context.MODE_PRIVATE)
                .edit().remove("main_tool_red_mes").commit();

        // A null event or a plain Event starts no update; only a ToolsBaseEvent does.
        fragment.onEventInUiThread(null);
        fragment.onEventInUiThread(new client.core.model.Event());
        assertFalse(adapter.isUpdating());
        fragment.onEventInUiThread(new ToolsBaseEvent());
        assertTrue(adapter.isUpdating());
        // A refresh during an update writes no red-dot message.
        fragment.refreshAdapter(true);
        assertNull("skipped while updating", redMessage());
        awaitUpdate(adapter);
        assertTrue(row("Feedback").isShown());
    }
}
